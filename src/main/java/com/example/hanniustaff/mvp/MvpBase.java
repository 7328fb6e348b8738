/*
 * Declares an empty public class with no members of its own.
 */
package com.example.hanniustaff.mvp;

public class MvpBase {
}
