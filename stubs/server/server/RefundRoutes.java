package server;

/**
 * stubs/server: the backend replacement's endpoints for refunds and complaints (issue 8).
 */
final class RefundRoutes {
    static void register(StubServer s) {
    }
}
