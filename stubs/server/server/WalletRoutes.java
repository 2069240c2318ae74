package server;

/**
 * stubs/server: the backend replacement's endpoints for wallet, deposit and red packets (issue 10).
 */
final class WalletRoutes {
    static void register(StubServer s) {
    }
}
