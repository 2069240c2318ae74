package server;

/**
 * stubs/server: the backend replacement's endpoints for share callbacks (issue 13).
 */
final class ShareRoutes {
    static void register(StubServer s) {
    }
}
