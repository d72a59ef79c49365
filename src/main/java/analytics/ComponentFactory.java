/*
 * One class implements many unrelated callbacks, and in the methods that switch on it, the kind
 * field picks the behaviour. serialize turns three request types into HTTP POST builders with JSON
 * bodies, and zza reads measurement flags by name with a default value. createStrategy builds a
 * retry strategy from fixed defaults plus caller overrides, and processRegistrar rewraps component
 * specs. The remaining methods give fixed answers: empty lifecycle hooks, a keyframe source that
 * is always empty, a clock and a SHA-256 hasher factory.
 */
package analytics;

import components.RegistrarProcessor;
import components.InstanceFactory;
import components.WebPageLoadTask;

import android.view.View;

import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.e3_2;
import com.google.android.gms.internal.measurement.o4;
import com.google.android.gms.internal.measurement.q4;
import com.google.android.gms.internal.measurement.s3;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.u3_2;
import com.google.firebase.components.ComponentRegistrar;

import serde.RequestSerializer;

import timing.Clock;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.PathBuilder;
import net.StrategyFactory;

import app.audio.player.LifecycleActions;

import view.InsetsListener;
import view.RecommendSubType2;

import schema.FieldDescriptor;
import schema.FieldTrait;
import schema.SerialKind;

import json.JsonName;
import json.JsonSerializer;

import measurement.FlagRegistry;
import measurement.FlagSupplier;

import protocol.EmptyBody;
import protocol.HttpMethod;

import collections.SetUtils;

import function.Condition;

import connection.BillingViewModel;

import auth.CreateOAuth2TokenRequest;
import auth.CreateOAuth2TokenRequestBody;

import components.ComponentSpec;
import components.StockCheckCallback;

import checks.Intrinsics;

import functions.Function2;

import provider.ActionRunner;
import provider.InstanceSupplier;

import animation.KeyframesWrapper;

import lifecycle.LifecycleCallbacks;

import callback.ValueConsumer;

import graphics.EdgeInsets;

import hashing.DigestHasher;

import request.HttpRequestBuilder;

import exec.ExecutionContext;

import identity.IdentityCredentialsRequest;

import oidc.CreateTokenRequest;

import descriptor.ObjectDescriptorBuilder;

import content.ByteArrayContent;

import text.Strings;

import retry.RetryConfig;
import retry.RetryConfigBuilder;
import retry.RetryStrategy;

import time.TimeSpan;
import time.TimeSpans;
import time.TimeUnitKind;

import timecore.TimeSpanCompanion;

import feature.FeatureComponent;
import feature.FeatureDependency;

import keyframes.KeyframeValue;

public final class ComponentFactory
    implements InstanceSupplier,
        Condition,
        RequestSerializer,
        InsetsListener,
        RegistrarProcessor,
        KeyframesWrapper,
        LifecycleCallbacks,
        StrategyFactory,
        Clock,
        LifecycleActions,
        ValueConsumer,
        ActionRunner,
        InstanceFactory,
        FlagSupplier {
  /**
   * Shared instances whose kinds 22 to 29 line up with the cases of zza, one instance per flag;
   * kind 29 reaches the default case.
   */
  public static final ComponentFactory booleanFlags = new ComponentFactory(22);
  public static final ComponentFactory intFlags = new ComponentFactory(23);
  public static final ComponentFactory longFlags = new ComponentFactory(24);
  public static final ComponentFactory backoffFlags = new ComponentFactory(25);
  public static final ComponentFactory urlSchemeFlags = new ComponentFactory(26);
  public static final ComponentFactory stringFlags = new ComponentFactory(27);
  public static final ComponentFactory ttlFlags = new ComponentFactory(28);
  public static final ComponentFactory userPropertyFlags = new ComponentFactory(29);
  /**
   * Set at construction and never changed; it selects the branch in onApplyWindowInsets, serialize
   * and zza, and the other methods ignore it.
   */
  public final int kind;

  public ComponentFactory(int kind) {
    this.kind = kind;
  }

  /**
   * Both branches do the same thing: they set the view's padding to the insets returned for mask
   * 519 and return the insets object as received.
   */
  @Override
  public RecommendSubType2 onApplyWindowInsets(View view, RecommendSubType2 insets) {
    switch (this.kind) {
      case 5:
        EdgeInsets navInsets = insets.impl.getInsets(519);
        view.setPadding(navInsets.left, navInsets.top, navInsets.right, navInsets.bottom);
        return insets;
      default:
        EdgeInsets defaultInsets = insets.impl.getInsets(519);
        view.setPadding(defaultInsets.left, defaultInsets.top, defaultInsets.right, defaultInsets.bottom);
        return insets;
    }
  }

  /**
   * Each call builds a new hasher over a fresh SHA-256 MessageDigest; this signature declares no
   * checked exception, so a missing algorithm is rethrown as a RuntimeException.
   */
  @Override
  public Object get() {
    try {
      return new DigestHasher(MessageDigest.getInstance("SHA-256"));
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns a new list with the registrar's components in their original order. Each spec with a
   * non-null name is rebuilt with all fields copied except one, which becomes a StockCheckCallback
   * holding the name, the constant 27 and the original spec; unnamed specs are added as they are.
   */
  @Override
  public List processRegistrar(ComponentRegistrar registrar) {
    ArrayList list = new ArrayList();
    for (ComponentSpec component : (List<ComponentSpec>) registrar.getComponents()) {
      String str = component.name;
      if (str != null) {
        component =
            new ComponentSpec(
                str,
                component.providedInterfaces,
                component.dependencies,
                component.instantiation,
                component.type,
                new StockCheckCallback(str, 27, component),
                component.publishedEvents);
      }
      list.add(component);
    }
    return list;
  }

  @Override
  public HttpRequestBuilder serialize(Object obj, ExecutionContext context) {
    // The default case handles an identity-credentials request, case 4 an OAuth2 token request and
    // case 15 an OIDC token request. Each checks that context and input are non-null, sets POST
    // and a fixed path, and writes a JSON object into the body.
    switch (this.kind) {
      default:
        IdentityCredentialsRequest identityRequest = (IdentityCredentialsRequest) obj;
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(identityRequest, "input");
        HttpRequestBuilder builder = new HttpRequestBuilder();
        builder.method = HttpMethod.POST;
        PathBuilder path = builder.url.path;
        path.set("/");
        JsonSerializer serializer = new JsonSerializer();
        SerialKind stringKind = SerialKind.STRING;
        Set customRoleArnTraits = SetUtils.setOf(new FieldTrait[]{new JsonName("CustomRoleArn")});
        FieldDescriptor customRoleArnField = new FieldDescriptor(stringKind, customRoleArnTraits, 0);

        Set identityIdTraits = SetUtils.setOf(new FieldTrait[]{new JsonName("IdentityId")});
        FieldDescriptor identityIdField = new FieldDescriptor(stringKind, identityIdTraits, 0);

        SerialKind mapKind = SerialKind.MAP;
        Set loginsTraits = SetUtils.setOf(new FieldTrait[]{new JsonName("Logins")});
        FieldDescriptor loginsField = new FieldDescriptor(mapKind, loginsTraits, 0);
        ArrayList arrayList = new ArrayList();
        new LinkedHashSet();
        // Each index is the list size just before the add, so the three descriptors get positions
        // 0, 1 and 2 in declaration order.
        customRoleArnField.index = arrayList.size();
        arrayList.add(customRoleArnField);
        identityIdField.index = arrayList.size();
        arrayList.add(identityIdField);
        loginsField.index = arrayList.size();
        arrayList.add(loginsField);
        BillingViewModel billingViewModel = serializer.writer;
        billingViewModel.beginObject();
        // IdentityId is the only member written, and only when non-null; with a null id the object
        // is closed with nothing in it, and the body is still set.
        String str = identityRequest.identityId;
        if (str != null) {
          serializer.writeField(identityIdField, str);
        }
        serializer.endObject();
        byte[] byteArray = billingViewModel.toByteArray();
        builder.body = new ByteArrayContent(byteArray);
        // This request uses the AWS JSON 1.1 media type rather than plain application/json, unlike
        // cases 4 and 15.
        builder.headers.setContentType("application/x-amz-json-1.1");
        return builder;
      case 4:
        CreateOAuth2TokenRequest tokenRequest = (CreateOAuth2TokenRequest) obj;
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(tokenRequest, "input");
        HttpRequestBuilder builder2 = new HttpRequestBuilder();
        builder2.method = HttpMethod.POST;
        PathBuilder path2 = builder2.url.path;
        path2.set("/v1/token");
        // A null body skips serialization entirely; that case is handled after the content-type
        // check below.
        CreateOAuth2TokenRequestBody createOAuth2TokenRequestBody = tokenRequest.body;
        if (createOAuth2TokenRequestBody != null) {
          JsonSerializer serializer2 = new JsonSerializer();
          SerialKind stringKind2 = SerialKind.STRING;
          FieldDescriptor clientIdField = new FieldDescriptor(stringKind2, SetUtils.setOf(new FieldTrait[]{new JsonName("clientId")}), 0);
          FieldDescriptor codeField = new FieldDescriptor(stringKind2, SetUtils.setOf(new FieldTrait[]{new JsonName("code")}), 0);
          FieldDescriptor codeVerifierField = new FieldDescriptor(stringKind2, SetUtils.setOf(new FieldTrait[]{new JsonName("codeVerifier")}), 0);
          FieldDescriptor grantTypeField = new FieldDescriptor(stringKind2, SetUtils.setOf(new FieldTrait[]{new JsonName("grantType")}), 0);
          FieldDescriptor redirectUriField = new FieldDescriptor(stringKind2, SetUtils.setOf(new FieldTrait[]{new JsonName("redirectUri")}), 0);
          FieldDescriptor refreshTokenField = new FieldDescriptor(stringKind2, SetUtils.setOf(new FieldTrait[]{new JsonName("refreshToken")}), 0);
          ArrayList arrayList2 = new ArrayList();
          new LinkedHashSet();
          // Same indexing rule as the default case: positions 0 to 5 in declaration order.
          clientIdField.index = arrayList2.size();
          arrayList2.add(clientIdField);
          codeField.index = arrayList2.size();
          arrayList2.add(codeField);
          codeVerifierField.index = arrayList2.size();
          arrayList2.add(codeVerifierField);
          grantTypeField.index = arrayList2.size();
          arrayList2.add(grantTypeField);
          redirectUriField.index = arrayList2.size();
          arrayList2.add(redirectUriField);
          refreshTokenField.index = arrayList2.size();
          arrayList2.add(refreshTokenField);
          BillingViewModel billingViewModel2 = serializer2.writer;
          billingViewModel2.beginObject();
          // clientId and grantType go to writeField with no null check, while refreshToken is
          // skipped when null; code, codeVerifier and redirectUri have descriptors but are not
          // written.
          serializer2.writeField(clientIdField, createOAuth2TokenRequestBody.clientId);
          serializer2.writeField(grantTypeField, createOAuth2TokenRequestBody.grantType);
          String str2 = createOAuth2TokenRequestBody.refreshToken;
          if (str2 != null) {
            serializer2.writeField(refreshTokenField, str2);
          }
          serializer2.endObject();
          byte[] byteArray2 = billingViewModel2.toByteArray();
          builder2.body = new ByteArrayContent(byteArray2);
        }
        // The content type is set only when serialization has replaced the builder's body with
        // something other than EmptyBody.
        if (!(builder2.body instanceof EmptyBody)) {
          builder2.headers.setContentType("application/json");
        }
        // With no body object, the request still carries the literal JSON {} with
        // application/json, so this path never leaves the body empty.
        if (createOAuth2TokenRequestBody == null) {
          ByteArrayContent emptyObject = new ByteArrayContent(Strings.toBytes("{}"));
          builder2.body = emptyObject;
          builder2.headers.setContentType("application/json");
          return builder2;
        }
        return builder2;
      case 15:
        CreateTokenRequest oidcRequest = (CreateTokenRequest) obj;
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(oidcRequest, "input");
        HttpRequestBuilder builder3 = new HttpRequestBuilder();
        builder3.method = HttpMethod.POST;
        PathBuilder path3 = builder3.url.path;
        path3.set("/token");
        JsonSerializer serializer3 = new JsonSerializer();
        SerialKind stringKind3 = SerialKind.STRING;
        FieldDescriptor clientIdField2 = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("clientId")}), 0);
        FieldDescriptor clientSecretField = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("clientSecret")}), 0);
        FieldDescriptor codeField2 = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("code")}), 0);
        FieldDescriptor codeVerifierField2 = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("codeVerifier")}), 0);
        FieldDescriptor deviceCodeField = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("deviceCode")}), 0);
        FieldDescriptor grantTypeField2 = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("grantType")}), 0);
        FieldDescriptor redirectUriField2 = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("redirectUri")}), 0);
        FieldDescriptor refreshTokenField2 = new FieldDescriptor(stringKind3, SetUtils.setOf(new FieldTrait[]{new JsonName("refreshToken")}), 0);
        FieldDescriptor scopeField = new FieldDescriptor(SerialKind.LIST, SetUtils.setOf(new FieldTrait[]{new JsonName("scope")}), 0);
        // Unlike the other two cases, descriptors are registered through an
        // ObjectDescriptorBuilder, nine of them including the list-typed scope.
        ObjectDescriptorBuilder descriptorBuilder = new ObjectDescriptorBuilder(3);
        descriptorBuilder.field(clientIdField2);
        descriptorBuilder.field(clientSecretField);
        descriptorBuilder.field(codeField2);
        descriptorBuilder.field(codeVerifierField2);
        descriptorBuilder.field(deviceCodeField);
        descriptorBuilder.field(grantTypeField2);
        descriptorBuilder.field(redirectUriField2);
        descriptorBuilder.field(refreshTokenField2);
        descriptorBuilder.field(scopeField);
        // Each of clientId, clientSecret, grantType and refreshToken appears only when non-null,
        // so a request with all four null yields an object with no members.
        Intrinsics.checkNotNull((LinkedHashSet) descriptorBuilder.traits, "traits");
        BillingViewModel billingViewModel3 = serializer3.writer;
        billingViewModel3.beginObject();
        String str3 = oidcRequest.clientId;
        if (str3 != null) {
          serializer3.writeField(clientIdField2, str3);
        }
        String str4 = oidcRequest.clientSecret;
        if (str4 != null) {
          serializer3.writeField(clientSecretField, str4);
        }
        String str5 = oidcRequest.grantType;
        if (str5 != null) {
          serializer3.writeField(grantTypeField2, str5);
        }
        String str6 = oidcRequest.refreshToken;
        if (str6 != null) {
          serializer3.writeField(refreshTokenField2, str6);
        }
        serializer3.endObject();
        byte[] byteArray3 = billingViewModel3.toByteArray();
        builder3.body = new ByteArrayContent(byteArray3);
        // The JSON content type is set here whatever fields were written.
        builder3.headers.setContentType("application/json");
        return builder3;
    }
  }

  /**
   * Every lifecycle hook from onCreate to onDestroy is empty, so registering this object for
   * lifecycle callbacks has no effect.
   */
  @Override
  public void onCreate() {}

  /**
   * Defaults go into the builder first and function2 runs afterwards, so any value it sets
   * overrides them: initial delay 10 ms, scale factor 1.5, jitter 1.0 and maximum backoff 20
   * seconds. Running function2 before the defaults would let them overwrite the caller's settings.
   * The config is built only after function2 returns.
   */
  @Override
  public Object createStrategy(Function2 function2) {
    Object strategyCompanion = RetryStrategy.Companion;
    RetryConfigBuilder configBuilder = new RetryConfigBuilder();
    TimeSpanCompanion timeSpanCompanion = TimeSpan.Companion;
    configBuilder.initialDelay = TimeSpans.of(10, TimeUnitKind.MILLISECONDS);
    configBuilder.scaleFactor = 1.5;
    configBuilder.jitter = 1.0;
    configBuilder.maxBackoff = TimeSpans.of(20, TimeUnitKind.SECONDS);
    function2.invoke(configBuilder);
    return new RetryStrategy(new RetryConfig(configBuilder));
  }

  /**
   * Wall-clock time from System.currentTimeMillis, so it can jump when the device clock is
   * changed.
   */
  @Override
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  @Override
  public void onStart() {}

  /**
   * Together with getStartDelayProgress, isEmpty and isValueChanged, this describes a keyframe
   * source spanning progress 0 to 1 that has no keyframes and never reports a change.
   */
  @Override
  public float getEndProgress() {
    return 1.0f;
  }

  /**
   * Throws on every call, as does getCurrentKeyframe, so neither may be reached; isEmpty always
   * returns true.
   */
  @Override
  public boolean isCachedValueEnabled(float progress) {
    throw new IllegalStateException("not implemented");
  }

  @Override
  public KeyframeValue getCurrentKeyframe() {
    throw new IllegalStateException("not implemented");
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public boolean isValueChanged(float progress) {
    return false;
  }

  @Override
  public void onResume() {}

  /**
   * Looks up the FeatureDependency in the task and wraps it in a new FeatureComponent on every
   * call.
   */
  @Override
  public Object createInstance(WebPageLoadTask task) {
    return new FeatureComponent(task.get(FeatureDependency.class));
  }

  /**
   * Consumed values are discarded.
   */
  @Override
  public void accept(Object obj) {}

  @Override
  public void onPause() {}

  @Override
  public void onStop() {}

  @Override
  public float getStartDelayProgress() {
    return 0.0f;
  }

  @Override
  public void onDestroy() {}

  /**
   * Throwing null raises a NullPointerException, so every call to test fails.
   */
  @Override
  public boolean test(Object obj) {
    throw null;
  }

  /**
   * Returns the flag value for this instance's kind, each read by flag name with a default. Kind
   * 22 gives a Boolean, 23 gives max_conversions_per_day with default 10000, 24 to 28 give the
   * listed Long and String flags, and any other kind gives the user-properties string. The return
   * type is Object, so callers must cast according to the instance they hold.
   */
  @Override
  public Object zza() {
    switch (this.kind) {
      case 22:
        {
          t3_2 flagSource = (t3_2) s3.b.a.a;
          boolean booleanValue = (Boolean) u3_2.a.get();
          return new Boolean(booleanValue);
        }
      case 23:
        {
          List flags = FlagRegistry.flags;
          c3_2.b.get();
          // The Long is narrowed by an int cast: the default 10000 stays 10000, but a value above
          // Integer.MAX_VALUE would wrap around.
          return (int) ((Long) e3_2.a.g(68, "measurement.upload.max_conversions_per_day", 10000L).get())
              .longValue();
        }
      case 24:
        {
          List flags = FlagRegistry.flags;
          c3_2.b.get();
          return (Long) e3_2.a.g(41, "measurement.sgtm.batch.retry_interval", 1800000L).get();
        }
      case 25:
        {
          List flags = FlagRegistry.flags;
          c3_2.b.get();
          return (Long) e3_2.a.g(63, "measurement.upload.backoff_period", 43200000L).get();
        }
      case 26:
        {
          List flags = FlagRegistry.flags;
          c3_2.b.get();
          return (String) e3_2.a.i(8, "measurement.config.url_scheme", "https").get();
        }
      case 27:
        {
          List flags = FlagRegistry.flags;
          // Unlike the other cases, this string flag goes through o4 and q4 instead of c3_2 and
          // e3_2, and it defaults to "---".
          o4.b.get();
          return (String) q4.a.i(5, "measurement.test.string_flag", "---").get();
        }
      case 28:
        {
          List flags = FlagRegistry.flags;
          c3_2.b.get();
          return (Long) e3_2.a.g(61, "measurement.sdk.attribution.cache.ttl", 604800000L).get();
        }
      // Reached by kind 29 and by any kind outside 22 to 28.
      default:
        {
          List flags = FlagRegistry.flags;
          c3_2.b.get();
          return (String) e3_2.a.i(80, "measurement.rb.attribution.user_properties", "_npa,npa|_fot,fot")
              .get();
        }
    }
  }
}
