package com.bytedance.ttgame.module.common

import com.google.gson.annotations.SerializedName

/**
 * A data class representing component information.
 *
 * This class encapsulates information about a component, including its name, native name, and version.
 *
 * @property name The name of the component.
 * @property nativeName The native name of the component.
 * @property unityName The Unity name of the component, annotated with SerializedName("unity_name").
 * @property version The version of the component.
 */
data class ComponentInfo(
    val name: String = "",
    @SerializedName("android_name") val nativeName: String = ""
) {
    /**
     * The Unity name of the component.
     */
    @SerializedName("unity_name")
    var unityName: String = ""

    /**
     * The version of the component.
     */
    var version: String = ""

    /**
     * Secondary constructor to create a ComponentInfo instance with a version.
     *
     * @param name The name of the component.
     * @param nativeName The native name of the component.
     * @param version The version of the component.
     */
    constructor(name: String, nativeName: String, version: String) : this(name, nativeName) {
        // Set after the primary constructor runs. Because version is a body property, a data-class
        // copy() resets it to the empty default.
        this.version = version
    }

    /**
     * Checks if this ComponentInfo instance equals another object.
     *
     * @param other The object to compare with.
     * @return True if both ComponentInfo instances have the same name and native name, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentInfo) return false

        // Only name and nativeName count, so entries that differ just in unityName or version are
        // equal, and a set keeps only the first.
        return name == other.name && nativeName == other.nativeName
    }

    /**
     * Returns a hash code value for this ComponentInfo instance.
     * Combines the hash codes of name and native name.
     *
     * @return The hash code value.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        // Must use the same two fields as equals, or equal objects could land in different hash
        // buckets.
        result = 31 * result + nativeName.hashCode()
        return result
    }

    /**
     * Returns a string representation of this ComponentInfo instance.
     *
     * @return A string containing the name and native name of the component.
     */
    override fun toString(): String {
        // unityName and version are left out of this text.
        return "ComponentInfo(name=$name, nativeName=$nativeName)"
    }
}
