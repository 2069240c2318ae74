package server;

/**
 * stubs/server: the backend replacement's endpoints for quotes and waiting tasks (issue 9).
 */
final class QuoteRoutes {
    static void register(StubServer s) {
    }
}
