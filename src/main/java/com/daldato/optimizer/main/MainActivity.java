/*
 * Entry activity that takes all its behaviour from RiskScanActivity and adds no members.
 */
package com.daldato.optimizer.main;

import ellanix.RiskScanActivity;

public class MainActivity extends RiskScanActivity {
}
