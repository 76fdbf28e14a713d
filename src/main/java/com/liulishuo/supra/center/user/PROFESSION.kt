/*
 * Profession categories, each declared with an integer code.
 */
package com.liulishuo.supra.center.user

enum class PROFESSION(value: Int) {
    UNKNOWN(0),
    COLLEGE_STUDENT(1),
    OFFICER_STAFF(2),
    FREELANCE(3),
    JUNIOR_SCHOOL_STUDENT(4),
    HIGH_SCHOOL_STUDENT(5),
    PUPILS(6)
}
