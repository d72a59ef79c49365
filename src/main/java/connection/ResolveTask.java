/*
 * Runs one of two connection steps for a ClientManager, chosen by type. Type 0 takes a map of
 * clients and checks through a DispatchAdapter whether they are available. If the check fails it
 * posts a failure result to the view model's handler; otherwise it connects each client, or posts
 * a message for any client that still reports a nonzero code. Any other type takes a list of
 * clients, sets the session's scopes from the manager's result cache, and asks each client to
 * request its service with the manager's account accessor and those scopes.
 */
package connection;

import android.content.Context;
import android.os.Handler;

import androidx.appcompat.widget.u3_2;

import api.ApiClient;
import api.ApiDescriptor;
import api.ClientKey;
import app.support.DispatchAdapter;
import base.AccountAccessor;
import base.BaseClient;
import base.ConnectCallback;
import base.DefaultConnectCallback;
import common.ServiceSettings;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ResolveTask extends DiscountHeaderState
{
    /**
     * Selects the branch in execute: 0 checks and connects clients, and any other value requests
     * services.
     */
    public final int type;
    
    public final ClientManager manager;
    
    /**
     * For type 0 this is a HashMap keyed by client; for other types it is an ArrayList of clients.
     * Execute casts it to match.
     */
    public final Object data;
    
    public ResolveTask(ClientManager manager, Object data, int n) {
        super(0, manager);
        this.type = n;
        this.manager = manager;
        this.data = data;
    }
    
    @Override
    public final void execute()
    {
        switch (type) {
            default: {
                final ClientManager manager = this.manager;
                final ItemViewModel viewModel = manager.viewModel;
                final ApiSession session = viewModel.session;
                final u3_2 resultCache = manager.resultCache;
                Set set;
                // Without a result cache the session gets an empty scope set.
                if (resultCache == null) {
                    set = Collections.EMPTY_SET;
                }
                else {
                    final Set requested = (Set) resultCache.a;
                    final HashSet copy = new HashSet<>(requested);
                    final Map optionalApis = (Map) resultCache.c;
                    for (final ApiDescriptor api : (Set<ApiDescriptor>) optionalApis.keySet()) {
                        final ClientKey key = api.clientKey;
                        if (!viewModel.clients.containsKey(key)) {
                            optionalApis.get(api).getClass();
                            throw new ClassCastException();
                        }
                    }
                    set = copy;
                }
                session.scopes = set;
                // Each listed client is cast to BaseClient and requests its service with the
                // scopes just stored on the session.
                final ArrayList list = (ArrayList) this.data;
                final int size = list.size();
                for (int i = 0; i < size; ++i) {
                    final ApiClient client = (ApiClient) list.get(i);
                    final AccountAccessor accessor = manager.accountAccessor;
                    final Set scopes = viewModel.session.scopes;
                    ((BaseClient) client).requestService(accessor, scopes);
                }
                return;
            }
            case 0: {
                final ClientManager manager = this.manager;
                final ServiceSettings settings = manager.settings;
                final ItemViewModel viewModel = manager.viewModel;
                final Context context = manager.context;
                final DispatchAdapter adapter = new DispatchAdapter(settings);
                final ArrayList<ApiClient> primaryClients = new ArrayList<ApiClient>();
                final ArrayList<ApiClient> secondaryClients = new ArrayList<ApiClient>();
                // If both lists are empty this stays -1, which counts as a failure at the check
                // below.
                int resolveCachedId = -1;
                for (final ApiClient client : (Set<ApiClient>) ((HashMap) this.data).keySet()) {
                    client.getClass();
                    if (!((ClientEntry) ((HashMap) this.data).get(client)).secondary) {
                        primaryClients.add(client);
                    }
                    else {
                        secondaryClients.add(client);
                    }
                }
                // Primary clients must all report 0, while secondary clients need only one. For
                // example, primary codes 0, 0, 5 end with 5 and fail; secondary codes 3, 0 end
                // with 0 and go on to connect.
                if (primaryClients.isEmpty()) {
                    // stop at the first available client
                    for (int size2 = secondaryClients.size(), n2 = 0; n2 < size2 && (resolveCachedId = adapter.resolveCachedId(context, secondaryClients.get(n2))) != 0; ++n2) {
                    }
                }
                else {
                    // stop at the first unavailable client
                    for (int size3 = primaryClients.size(), n3 = 0; n3 < size3 && (resolveCachedId = adapter.resolveCachedId(context, primaryClients.get(n3))) == 0; ++n3) {
                    }
                }
                // A nonzero code posts a ConnectionResult built from that code to the handler, and
                // no client is connected.
                if (resolveCachedId != 0) {
                    final ConnectionResult connectionResult = new ConnectionResult(resolveCachedId, null, null);
                    final ContentPageCaller contentPageCaller = new ContentPageCaller(this, manager, connectionResult);
                    final Handler handler = viewModel.handler;
                    handler.sendMessage(handler.obtainMessage(1, contentPageCaller));
                    return;
                }
                // The manager's own client is connected before the per-client loop, and only when
                // shouldNotify is set.
                if (manager.shouldNotify) {
                    final BaseClient callback = manager.callback;
                    if (callback != null) {
                        callback.connect(new DefaultConnectCallback(callback));
                    }
                }
                for (final ApiClient client : (Set<ApiClient>) ((HashMap) this.data).keySet()) {
                    final ConnectCallback connectCallback = (ConnectCallback) ((HashMap) this.data).get(client);
                    client.getClass();
                    // Even after the group check passed, a secondary client other than the
                    // available one can report a nonzero code here. Such a client is not
                    // connected; a message carrying its callback is posted instead.
                    if (adapter.resolveCachedId(context, client) != 0) {
                        final CourseArticleScreen courseArticleScreen = new CourseArticleScreen(this, manager, connectCallback);
                        final Handler handler2 = viewModel.handler;
                        handler2.sendMessage(handler2.obtainMessage(1, courseArticleScreen));
                    }
                    else {
                        ((BaseClient) client).connect(connectCallback);
                    }
                }
            }
        }
    }
}
