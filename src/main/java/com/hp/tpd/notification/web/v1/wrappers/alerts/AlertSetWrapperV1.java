/*
 * Subclass adding nothing; it inherits the alert-state property unchanged.
 */
package com.hp.tpd.notification.web.v1.wrappers.alerts;

import com.hp.tpd.notification.web.v1.model.alerts.AlertSetV1;

public class AlertSetWrapperV1 extends AlertSetV1 {
}
