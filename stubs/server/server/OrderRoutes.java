package server;

/**
 * stubs/server: the backend replacement's endpoints for orders and their steps (issue 7).
 */
final class OrderRoutes {
    static void register(StubServer s) {
    }
}
