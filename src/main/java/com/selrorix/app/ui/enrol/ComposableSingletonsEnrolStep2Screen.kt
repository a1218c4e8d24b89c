/*
 * Holds a fixed set of composable lambdas, each emitting a single Text with one hard-coded label
 * string. Being properties of an object, they are created once, and every read returns that same
 * lambda instance. None takes parameters or reads state, so each label's text never changes at
 * runtime.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsEnrolStep2Screen {
  /**
   * The trailing asterisk is part of the string itself, so a required marker shows only where a
   * literal includes one.
   */
  internal val fullNameLabel: @Composable (() -> Unit) = {
          Text("Full Name *")
      }
  internal val dateOfBirthLabel: @Composable (() -> Unit) = {
          Text("Date of Birth *")
      }
  internal val genderLabel: @Composable (() -> Unit) = {
          Text("Gender *")
      }
  internal val nationalityLabel: @Composable (() -> Unit) = {
          Text("Nationality")
      }
  /**
   * The qualifier in parentheses is display text only; nothing here decides when a passport number
   * applies.
   */
  internal val passportNumberLabel: @Composable (() -> Unit) = {
          Text("Passport Number (if International)")
      }
  internal val stateOfDomicileLabel: @Composable (() -> Unit) = {
          Text("State of Domicile")
      }
  internal val aadhaarNumberLabel: @Composable (() -> Unit) = {
          Text("Aadhaar Number (Optional)")
      }
  internal val emailAddressLabel: @Composable (() -> Unit) = {
          Text("Email Address *")
      }
  /**
   * This label asks for a country code in words alone; no formatting or checking of input happens
   * here.
   */
  internal val mobileNumberLabel: @Composable (() -> Unit) = {
          Text("Mobile Number (with Country Code) *")
      }
  internal val whatsAppNumberLabel: @Composable (() -> Unit) = {
          Text("WhatsApp Number (for Class Group)")
      }
  internal val fatherNameLabel: @Composable (() -> Unit) = {
          Text("Father's Name")
      }
  internal val motherNameLabel: @Composable (() -> Unit) = {
          Text("Mother's Name")
      }
  internal val guardianPhoneLabel: @Composable (() -> Unit) = {
          Text("Guardian Phone *")
      }
  internal val guardianEmailLabel: @Composable (() -> Unit) = {
          Text("Guardian Email")
      }
  internal val occupationLabel: @Composable (() -> Unit) = {
          Text("Current Occupation / Profession")
      }
  internal val financialNeedLabel: @Composable (() -> Unit) = {
          Text("Briefly explain your financial need")
      }
  internal val sponsorshipAmountLabel: @Composable (() -> Unit) = {
          Text("Monthly Sponsorship Amount")
      }
  internal val previousInstitutionLabel: @Composable (() -> Unit) = {
          Text("Previous Institution")
      }
}
