package com.zenvitec.booster.internal.library.logger;

/**
 * The booster module's log: the SDK's BuzzLog under this module's package.
 */
public class BuzzLog extends com.zenvitec.lib.BuzzLog {
}
