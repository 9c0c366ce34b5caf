package com.bytedance.ttgame.library.module_manager

/**
 * One SDK component: its implementations by flavor and its bridges by name.
 */
class Component(val name: String, val impls: Map<String, ImplModule>, val bridges: Map<String, BridgeModule>)

/**
 * One implementation flavor of a component.
 */
class ImplModule(val name: String, val component: String, val version: String)

/**
 * One bridge of a component, exposed to the game.
 */
class BridgeModule(val name: String, val component: String, val version: String)

/**
 * A library packaged with the SDK.
 */
class Library(val name: String, val version: String)
