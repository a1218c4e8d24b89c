package com.selrorix.app.ui.enrol

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Each label is a composable lambda held once in this object, so every recomposition reuses the
 * same instance. The lambdas take no parameters and capture no state, so the text cannot change at
 * runtime.
 */
object ComposableSingletonsEnrolStep2Screen {
  /**
   * A trailing asterisk is only part of the displayed text. Nothing in this object checks whether
   * the field is filled.
   */
  internal val lambda1: @Composable (() -> Unit) = {
          Text("Full Name *")
      }
  internal val lambda2: @Composable (() -> Unit) = {
          Text("Date of Birth *")
      }
  internal val lambda3: @Composable (() -> Unit) = {
          Text("Gender *")
      }
  internal val lambda4: @Composable (() -> Unit) = {
          Text("Nationality")
      }
  /**
   * The condition in brackets is shown to the user as text and is not applied here.
   */
  internal val lambda5: @Composable (() -> Unit) = {
          Text("Passport Number (if International)")
      }
  internal val lambda6: @Composable (() -> Unit) = {
          Text("State of Domicile")
      }
  internal val lambda7: @Composable (() -> Unit) = {
          Text("Aadhaar Number (Optional)")
      }
  internal val lambda8: @Composable (() -> Unit) = {
          Text("Email Address *")
      }
  internal val lambda9: @Composable (() -> Unit) = {
          Text("Mobile Number (with Country Code) *")
      }
  internal val lambda10: @Composable (() -> Unit) = {
          Text("WhatsApp Number (for Class Group)")
      }
  internal val lambda11: @Composable (() -> Unit) = {
          Text("Father's Name")
      }
  internal val lambda12: @Composable (() -> Unit) = {
          Text("Mother's Name")
      }
  internal val lambda13: @Composable (() -> Unit) = {
          Text("Guardian Phone *")
      }
  internal val lambda14: @Composable (() -> Unit) = {
          Text("Guardian Email")
      }
  internal val lambda15: @Composable (() -> Unit) = {
          Text("Current Occupation / Profession")
      }
  internal val lambda16: @Composable (() -> Unit) = {
          Text("Briefly explain your financial need")
      }
  internal val lambda17: @Composable (() -> Unit) = {
          Text("Monthly Sponsorship Amount")
      }
  internal val lambda18: @Composable (() -> Unit) = {
          Text("Previous Institution")
      }
}
