/** Stand-in for the QQ open SDK (not served): sign-in and share report that the user cancelled. */
package com.tencent.connect.auth;

public class QQToken {
}
