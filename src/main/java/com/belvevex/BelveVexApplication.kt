/*
 * Creates one AppContainer when the Application object is built, giving the process one shared
 * container.
 */
package com.belvevex

import android.app.Application

class BelveVexApplication: Application() {
    val appContainer = AppContainer()
}
