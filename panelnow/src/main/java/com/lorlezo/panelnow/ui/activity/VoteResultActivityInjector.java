/*
 * Declares a single method that injects dependencies into a VoteResultActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface VoteResultActivityInjector {
  void injectVoteResultActivity(VoteResultActivity voteResultActivity);
}
