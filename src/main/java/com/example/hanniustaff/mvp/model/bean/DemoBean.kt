/*
 * Declares an empty class with no fields or behaviour.
 */
package com.example.hanniustaff.mvp.model.bean

class DemoBean
