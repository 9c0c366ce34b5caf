/*
 * Stand-in for AgentWeb (com.just.agentweb), a WebView wrapper library that no registry here serves:
 * the AgentWeb object that settings are bound to. The SDK only names the type.
 */
package com.just.agentweb;

public class AgentWeb {
}
