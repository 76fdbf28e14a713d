/*
 * Gives each app kind a fixed integer code. Codes run 0 to 13 and then jump to 17, 18, 50 and 51,
 * so from SUPRA onward the kind no longer equals the ordinal.
 */
package com.liulishuo.russell

enum class AppIdKind(val kind: Int) {
    INVALID(0),
    LLS(1),
    DARWIN(2),
    PT_SDK(3),

    SPROUT_YOUNG(4),
    SPROUT_SECONDARY(5),
    LINGOCHAMP(6),
    VIRA(7),
    SPROUT(8),
    NOVA(9),
    KION_STUDENT(10),
    KION_TEACHER(11),
    TELIS(12),
    OVERLORD(13),
    SUPRA(17),
    PHOENIX(18),
    RUSSELL(50),
    ROSA(51)
}
