/*
 * Holds the shared BillingService, created once per container instance.
 */
package com.belvevex

import com.belvevex.billing.BillingService

class AppContainer {
    val billingService = BillingService()
}
