/*
 * Deferred work whose kind, fixed at construction, selects what invoke does with the two stored
 * objects. It can format instance metadata error or region log text, refresh tag pages after tags
 * are deleted, or call Http2 reader helpers. It can also map a serial descriptor's JSON names to
 * element indexes, or describe a credentials source. Nothing is computed until invoke runs.
 */
package app.client;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.t1_2;

import aws.sdk.kotlin.runtime.config.imds.EC2MetadataError;

import com.galmebex.econdailyplus.MainActivity;
import com.galmebex.econdailyplus.R;
import com.galmebex.econdailyplus.TabPagerAdapter;
import com.galmebex.econdailyplus.velnezo.TagDeleteFragment;
import com.galmebex.econdailyplus.velnezo.TagDeleteListener;
import com.galmebex.econdailyplus.velnezo.TagItem;
import com.galmebex.econdailyplus.velnezo.TagList;
import com.galmebex.econdailyplus.velnezo.TagSelection;
import com.galmebex.econdailyplus.velnezo.VelneZoFragment;

import app.decode.f7_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.json.internal.JsonException;

import mp.x_2;

import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.http2.Http2Stream;

import credentials.l0_2;

import xo.u_2;
import xo.y_2;

public final class LazyMessageSupplier implements Function0 {
	public final int kind;
	/**
	 * receiver and cause are untyped, and each kind casts them to its own types, so they must
	 * match the kind they are paired with.
	 */
	public final Object receiver;
	public final Object cause;

	public LazyMessageSupplier(Object receiver, int kind, Object cause) {
		this.kind = kind;
		this.receiver = receiver;
		this.cause = cause;
	}

	@Override
	public final Object invoke() {
		switch (kind) {
			case 0 : {
				w6.s_2 status = (w6.s_2) receiver;
				Throwable error = (Throwable) cause;
				return "IMDS error: statusCode=" + status + "; " + ((EC2MetadataError) error).getMessage();
			}
			case 1 : {
				TagDeleteListener listener = (TagDeleteListener) receiver;
				TagList tags = (TagList) cause;
				TagDeleteFragment deleteFragment = listener.fragment;
				TagSelection selection = deleteFragment.selection;
				// i is reused later. It ends as 1 only when the adapter held a
				// VelneZoFragment, and only then is the fragment manager fallback skipped.
				int i = 0;
				if (tags != null) {
					tags.names().size();
					for (int position = 0; position < tags.names().size(); position++) {
						String name = (String) tags.names().get(position);
						String id = ((TagItem) tags.get(position)).id;
						String title = ((TagItem) tags.get(position)).title;
						// Each deleted tag's view is found by its id parsed as an integer and then
						// removed. An id that is not a number throws NumberFormatException.
						deleteFragment.tagContainer.removeView(deleteFragment.rootView.findViewById(Integer.parseInt(((TagItem) tags.get(position)).id)));
					}
				}
				if (selection.size() > 0) {
					deleteFragment.updateState(false);
					selection.reset();
				} else {
					deleteFragment.resetView(deleteFragment.getView());
				}
				deleteFragment.deleteButton.setImageDrawable(deleteFragment.getResources().getDrawable(R.drawable.icon_delete_disable));
				h6.p_2 host = deleteFragment.host;
				// Without a host no page is refreshed, but the selection items are still cleared
				// below.
				if (host != null) {
					FragmentActivity activity = (MainActivity) host.c;
					TabPagerAdapter adapter = MainActivity.tabPagerAdapter;
					// let every tag tracking page reload, then detach and re-attach it
					if (adapter != null && adapter.count() != 0) {
						int found = 0;
						for (; i < MainActivity.tabPagerAdapter.count(); i++) {
							if (MainActivity.tabPagerAdapter.fragmentAt(i) != null
									&& MainActivity.tabPagerAdapter.fragmentAt(i) instanceof VelneZoFragment) {
								MainActivity.tabPagerAdapter.fragmentAt(i).onActivityResult(20210810, -1, null);
								FragmentManager manager = activity.getSupportFragmentManager();
								manager.getClass();
								androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
								transaction.l(MainActivity.tabPagerAdapter.fragmentAt(i));
								Fragment page = MainActivity.tabPagerAdapter.fragmentAt(i);
								transaction.b(new t1_2(page, 7));
								transaction.i();
								found = 1;
							}
						}
						i = found;
					}
					if (i == 0) {
						// Walks the fragments listed by c.f() on the activity's fragment manager
						// and gives each VelneZoFragment the same onActivityResult call and
						// transaction as the adapter loop.
						for (Fragment page : (List<Fragment>) activity.getSupportFragmentManager().c.f()) {
							if (page instanceof VelneZoFragment) {
								page.onActivityResult(20210810, -1, null);
								FragmentManager manager = activity.getSupportFragmentManager();
								manager.getClass();
								androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
								transaction.l(page);
								transaction.b(new t1_2(page, 7));
								transaction.i();
							}
						}
					}
				}
				AbstractCollection items = selection.items;
				// items is cleared and then set to null, so a later run sees null and skips this
				// step.
				if (items != null) {
					items.clear();
					selection.items = null;
				}
				return Unit.INSTANCE;
			}
			case 2 :
				// Kinds 2 and 3 call the Http2Connection.ReaderRunnable helpers e and a with the
				// connection and either the stream or the x_2 value.
				return Http2Connection.ReaderRunnable.e((Http2Connection) receiver, (Http2Stream) cause);
			case 3 :
				return Http2Connection.ReaderRunnable.a((Http2Connection) receiver, (x_2) cause);
			case 4 :
				// Kinds 4 and 5 build region log text. For example, receiver "us-east-1" with
				// provider P gives "resolved region (us-east-1) from P ". Kind 5 passes the
				// exception and an "unable to load region from" prefix to kf.a_2.e.
				return "resolved region (" + (String) receiver + ") from " + (q6.a_2) cause + " ";
			case 5 : {
				q6.a_2 provider = (q6.a_2) receiver;
				return kf.a_2.e((Exception) cause,
						new StringBuilder("unable to load region from ").append(provider).append(": "));
			}
			case 6 : {
				qs.d_2 descriptor = (qs.d_2) receiver;
				ts.b_2 json = (ts.b_2) cause;
				Map map = new LinkedHashMap<>();
				json.a.getClass();
				us.e_2.e(descriptor, json);
				int count = descriptor.f();
				for (int i = 0; i < count; i++) {
					Iterable annotations = (Iterable) descriptor.h(i);
					ArrayList list = new ArrayList<>();
					for (Object annotation : annotations) {
						if (annotation instanceof ts.d_2) {
							list.add(annotation);
						}
					}
					// The ts.d_2 annotations on element i are gathered and reduced by R to one.
					// Each of its names then becomes an extra key pointing to index i.
					ts.d_2 jsonNames = (ts.d_2) xo.m_2.R(list);
					if (jsonNames != null) {
						String[] names = jsonNames.names();
						if (names != null) {
							for (String name : names) {
								String kindName;
								// Descriptors whose o() equals qs.e_2.c use the wording "enum
								// value" in the error, and all others use "property".
								if (Intrinsics.areEqual(descriptor.o(), qs.e_2.c)) {
									kindName = "enum value";
								} else {
									kindName = "property";
								}
								// A name already claimed by an earlier element throws
								// JsonException naming both elements. For example, element 2
								// suggesting a name that element 0 holds fails, while the first
								// use of a name stores name to index.
								if (map.containsKey(name)) {
									String message = "The suggested name '" + name + "' for " + kindName + " " + descriptor.g(i)
											+ " is already one of the names for " + kindName + " "
											+ descriptor.g(((Number) y_2.a(map, name)).intValue()) + " in " + descriptor;
									Intrinsics.checkNotNullParameter(message, "message");
									throw new JsonException(message);
								}
								map.put(name, i);
							}
						}
					}
				}
				// When no element suggested a name, u_2.a is returned in place of the new map.
				return map.isEmpty() ? u_2.a : map;
			}
			default : {
				l0_2 resolver = (l0_2) receiver;
				v4.l_2 step = (v4.l_2) cause;
				StringBuilder builder = new StringBuilder("Resolving credentials from ");
				f7_2 source = step.a;
				resolver.getClass();
				String description;
				// Each of the seven source types maps to a fixed label, and a named source adds
				// its a value. Any other type throws NoWhenBranchMatchedException. For example, a
				// v4.a_2 source gives "Resolving credentials from static credentials".
				if (source instanceof v4.d_2) {
					description = "named source " + ((v4.d_2) source).a;
				} else if (source instanceof v4.a_2) {
					description = "static credentials";
				} else if (source instanceof v4.g_2) {
					description = "web identity token";
				} else if (source instanceof v4.f_2) {
					description = "single sign-on (session)";
				} else if (source instanceof v4.b_2) {
					description = "single sign-on (legacy)";
				} else if (source instanceof v4.c_2) {
					description = "aws login";
				} else {
					if (!(source instanceof v4.e_2)) {
						throw new NoWhenBranchMatchedException();
					}
					description = "process";
				}
				return builder.append(description).toString();
			}
		}
	}
}
