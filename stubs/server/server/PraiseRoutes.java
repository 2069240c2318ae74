package server;

/**
 * stubs/server: the backend replacement's endpoints for praise, appraisals and feedback (issue 14).
 */
final class PraiseRoutes {
    static void register(StubServer s) {
    }
}
