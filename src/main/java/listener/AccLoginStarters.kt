package listener

/** The sign-in screen's flow starters under the names AccLoginActivity imports. */
internal typealias AccLoginEventStarter = account.listener.AccLoginErrorCodeStarter

internal typealias AccLoginResultStarter = account.listener.AccLoginRegisterResultStarter
