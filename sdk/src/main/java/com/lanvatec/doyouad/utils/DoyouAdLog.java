package com.lanvatec.doyouad.utils;

import com.zenvitec.lib.BuzzLog;

/**
 * The doyouad module's log: the SDK's BuzzLog under this module's name.
 */
public class DoyouAdLog extends BuzzLog {
}
