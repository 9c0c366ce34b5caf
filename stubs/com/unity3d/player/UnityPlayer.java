/*
 * Stand-in for Unity's player (the engine host). UnitySendMessage hands a message to the game's
 * object; here the game side is the console, which prints each message it receives.
 */
package com.unity3d.player;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        System.out.println("[unity] " + gameObject + "." + methodName + " " + message);
    }
}
