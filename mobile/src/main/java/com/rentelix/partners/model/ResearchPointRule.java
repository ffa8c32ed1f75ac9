package com.rentelix.partners.model;

/**
 * How the host app shows the points of a research survey.
 */
public interface ResearchPointRule {
    String getResearchPoint(Research research);
}
