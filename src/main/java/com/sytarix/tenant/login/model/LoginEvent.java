package com.sytarix.tenant.login.model;

/**
 * Posted when the user logs in or out, or the profile changes.
 */
public class LoginEvent {
}
