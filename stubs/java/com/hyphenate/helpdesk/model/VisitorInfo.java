/** Stand-in for the Easemob help-desk SDK (not served): customer-service chat with local log-in and a plain chat screen. */
package com.hyphenate.helpdesk.model;

public class VisitorInfo {
}
