package stubserver;

/**
 * The stand-in server's routes that answer from stored state or compute their answer; plain GETs
 * of data files need no route.
 */
final class Routes {
    static void register() {
        MemberRoutes.register();
        ArticleRoutes.register();
        VipRoutes.register();
        PurchaseRoutes.register();
        SearchRoutes.register();
    }
}
