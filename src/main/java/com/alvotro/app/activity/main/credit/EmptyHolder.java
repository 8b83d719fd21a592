/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.alvotro.app.activity.main.credit;

class EmptyHolder {
}
