/*
 * Stand-in for the monitor's cloud-message handler (com.monitor.cloudmessage, obfuscated "b"),
 * which the APM settings take to run remote commands. No commands come here.
 */
package com.monitor.cloudmessage;

public class b {
}
