package server;

/**
 * stubs/server: the backend replacement's endpoints for register, password, account and system settings (issue 6).
 */
final class AccountRoutes {
    static void register(StubServer s) {
    }
}
