package server;

/**
 * stubs/server: the backend replacement's endpoints for certification and team (issue 11).
 */
final class CertificationRoutes {
    static void register(StubServer s) {
    }
}
