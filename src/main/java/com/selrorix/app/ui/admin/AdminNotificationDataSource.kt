/*
 * Supplies three fixed in-memory lists for admin notification screens: students with fees due,
 * inactive students and recently active students. Each getter builds a new list on every call and
 * keeps no state between calls, so callers may hold or filter a result without affecting later
 * calls. The same student ID can appear in more than one list; for example, DH-2026-0019 is in
 * both the due-fee and inactive lists.
 */
package com.selrorix.app.ui.admin

object AdminNotificationDataSource {

    /**
     * Amounts and dates here are preformatted display strings such as "₹1,500", so sorting or
     * summing them needs parsing first.
     */
    fun getDueFeeStudents(): List<StudentDueFeeItem> {
        return listOf(
            StudentDueFeeItem("DH-STUDENT-TEST", "Yusuf Rahman (Test Student)", "Alim / Alima 3-Year Online", "October 2026", "₹1,500", "05 Oct 2026"),
            StudentDueFeeItem("DH-2026-0485", "Kamran Nadeem", "Alim / Alima 5-Year Full Course", "October 2026", "₹1,500", "05 Oct 2026"),
            StudentDueFeeItem("DH-2026-0482", "Mariam Begum", "Alim / Alima 7-Year Advanced", "October 2026", "₹1,500", "05 Oct 2026"),
            StudentDueFeeItem("DH-2026-0019", "Faisal Qureshi", "Dars-e-Nizami Classical Arabic", "October 2026", "₹1,500", "05 Oct 2026"),
            StudentDueFeeItem("DH-2026-0044", "Hafsa Noor", "Tajweed & Tuhfat al-Atfal", "October 2026", "₹1,000", "05 Oct 2026"),
            StudentDueFeeItem("DH-2026-0071", "Omar Farooq", "Alim 3-Year Online Course", "October 2026", "₹1,500", "05 Oct 2026"),
            StudentDueFeeItem("DH-2026-0089", "Ruqayya Bano", "Hifz al-Quran & Tajweed", "October 2026", "₹1,500", "05 Oct 2026"),
            StudentDueFeeItem("DH-2026-0102", "Salman Rashid", "Arabic Grammar & Nahw Intensive", "October 2026", "₹1,500", "05 Oct 2026")
        )
    }

    /**
     * Returns three entries whose integer argument rises 17, 21, 28; any other ordering must be
     * applied by the caller.
     */
    fun getInactiveStudents(): List<InactiveStudentItem> {
        return listOf(
            InactiveStudentItem("DH-2026-0019", "Faisal Qureshi", "Dars-e-Nizami Classical Arabic", 17, "13 Oct 2026", "Lesson 3: Harf al-Jarr"),
            InactiveStudentItem("DH-2026-0102", "Salman Rashid", "Arabic Grammar Intensive", 21, "09 Oct 2026", "Lesson 1: Al-Kalima"),
            InactiveStudentItem("DH-2026-0033", "Adil Mirza", "Alim 5-Year Online Course", 28, "02 Oct 2026", "Lesson 4: Murakkab Tawsifi")
        )
    }

    /**
     * Presence text like "Active 12m ago" is a fixed string, so it never changes as time passes.
     */
    fun getActiveStudentPresence(): List<ActiveStudentPresenceItem> {
        return listOf(
            ActiveStudentPresenceItem("DH-STUDENT-TEST", "Yusuf Rahman", "Alim / Alima 3-Year", "Online Now 🟢", "Completed Lesson 1: Hadha (هٰذا)"),
            ActiveStudentPresenceItem("DH-2026-0485", "Kamran Nadeem", "Alim / Alima 5-Year", "Active 12m ago", "Downloaded Lesson 1 Worksheet"),
            ActiveStudentPresenceItem("DH-2026-0482", "Mariam Begum", "Alim / Alima 7-Year", "Active 45m ago", "Logged into Student Portal"),
            ActiveStudentPresenceItem("DH-2026-0044", "Hafsa Noor", "Tajweed & Tuhfat al-Atfal", "Active 2h ago", "Submitted Sabaq Recitation")
        )
    }
}
