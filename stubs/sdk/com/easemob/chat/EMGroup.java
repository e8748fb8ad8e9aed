// Stands in for the Easemob chat SDK's EMGroup (a group); only named by the unreached MUC helpers.
package com.easemob.chat;

public class EMGroup {
}
