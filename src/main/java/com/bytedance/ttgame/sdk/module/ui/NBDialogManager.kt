/*
 * Tracks open NBDialogs on one shared stack, newest on top, and dismisses the ones above a chosen
 * dialog for single-top or single-task behavior. removeDialog and clearAllDialog keep the stack in
 * step with dismissals, and a global screen orientation string is stored alongside.
 */
package com.bytedance.ttgame.sdk.module.ui

import java.util.EmptyStackException
import java.util.Stack

import timber.log.Timber

internal val dialogStack = Stack<NBDialog>()

/**
 * With singleTop false the dialog is pushed. With true, the dialogs above an existing copy are
 * popped and dismissed, and nothing is pushed: for [A,B,C] and A, C and then B are dismissed,
 * leaving [A].
 */
fun addDialog(dialog: NBDialog, singleTop: Boolean = false) {
    if (!singleTop) {
        dialogStack.push(dialog)
    }else if (dialogStack.contains(dialog)){
        try{
            while (dialogStack.peek() != dialog){
                dialogStack.pop().dismiss()
            }
        }catch (e: EmptyStackException){
            Timber.tag("NBDialogManager").e(e)
        }
    }
}

fun NBDialog.singleTop() {
    if (dialogStack.contains(this)){
        try{
            while (dialogStack.peek() != this){
                dialogStack.pop().dismiss()
            }
        }catch (e: EmptyStackException){
            Timber.tag("NBDialogManager").e(e)
        }
    }
}

fun singleTask(tag: String): Boolean {
    var theDialog: NBDialog? = null
    var isContain = false
    // Iteration runs from bottom to top, so when several dialogs share the tag, the highest one is
    // kept.
    dialogStack.forEach {
        if (tag == it.tag){
            theDialog = it
            isContain = true
        }
    }
    if (theDialog != null){
        try{
            while (dialogStack.peek() != theDialog){
                dialogStack.pop().dismiss()
            }
        }catch (e: EmptyStackException){
            Timber.tag("NBDialogManager").e(e)
        }
    }
    // True if any dialog had the tag, whether or not anything was dismissed.
    return isContain
}

internal fun removeDialog(dialog: NBDialog) {
    try{
        // A dialog on top is popped; one lower down is removed from its place in the stack.
        if (dialogStack.peek() == dialog) {
            dialogStack.pop()
        } else {
            // lastIndexOf removes the highest copy when the same dialog was pushed more than once.
            val index = dialogStack.lastIndexOf(dialog)
            if (index >= 0) {
                dialogStack.removeAt(index)
            }
        }
    }catch (e: EmptyStackException){
        Timber.tag("NBDialogManager").e(e)
    }
}

internal fun clearAllDialog(){
    dialogStack.forEach {
        it.dismiss()
    }
    dialogStack.clear()
}

internal var screenOrientation: String? = null

internal val allDialogSize: Int
    get() = dialogStack.size

//set screen orientation for dialog
internal fun setScreenOrien(screenOrien: String?) {
    screenOrientation = screenOrien
    Timber.tag("NBDialogManager").d("screenOrientation: $screenOrientation")
}

internal fun getScreenOrien(): String? {
    return screenOrientation
}
