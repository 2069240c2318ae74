package server;

/**
 * stubs/server: the backend replacement's endpoints for home tabs (issue 5).
 */
final class HomeRoutes {
    static void register(StubServer s) {
    }
}
