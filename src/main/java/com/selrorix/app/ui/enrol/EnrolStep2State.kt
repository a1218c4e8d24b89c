/*
 * Holds the inputs of an enrolment form step as one immutable value. Each field defaults to empty
 * or a preset choice, so a blank form is EnrolStep2State(), and each edit makes a new instance
 * through the generated copy().
 */
package com.selrorix.app.ui.enrol

/**
 * Numeric-looking fields such as age, mobile and donationAmount stay raw strings, and this class
 * does no parsing or validation. isLoading and error carry request status alongside the inputs.
 */
data class EnrolStep2State(
    val name:               String  = "",
    val gender:             String  = "Male",
    val age:                String  = "",
    val dob:                String  = "",
    val address:            String  = "",
    val aadhaarNo:          String  = "",
    val email:              String  = "",
    val mobile:             String  = "",
    val whatsapp:           String  = "",
    val fatherName:         String  = "",
    val motherName:         String  = "",
    val guardianPhone:      String  = "",
    val guardianEmail:      String  = "",
    val qualification:      String  = "",
    val profession:         String  = "",
    val schoolOfThought:    String  = "",
    val fikar:              String  = "",
    val languages:          List<String> = emptyList(),
    val preferredTiming:    String  = "FLEXIBLE",
    val needScholarship:    Boolean = false,
    val scholarshipReason:  String  = "",
    val willingToSponsor:   Boolean = false,
    val donationAmount:     String  = "",
    val donationAgreedTerms:Boolean = false,
    val heardFrom:          String  = "",
    val willingToShare:     Boolean = false,
    val specialRequest:     String  = "",
    val isLoading:          Boolean = false,
    val error:              String? = null
)
