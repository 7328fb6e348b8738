/*
 * Declares an empty public class in the ui package with no members.
 */
package com.example.hanniustaff.ui;

public class UiBase {
}
