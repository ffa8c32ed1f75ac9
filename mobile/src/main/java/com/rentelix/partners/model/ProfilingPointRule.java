package com.rentelix.partners.model;

/**
 * How the host app shows the points of a profiling questionnaire.
 */
public interface ProfilingPointRule {
    String getProfilingPoint(Profiling profiling);

    String getFacebookAuthProfilingPoint(Profiling profiling);

    String getGoogleAuthProfilingPoint(Profiling profiling);

    String getCookieProfilingPoint(Profiling profiling);
}
