/*
 * Carries a list of Survey items; as a plain class, instances compare by identity.
 */
package com.lorlezo.shared.data

class CostSurveyEvent(
   val data:List<Survey>
)
