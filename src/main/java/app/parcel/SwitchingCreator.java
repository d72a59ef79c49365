/*
 * Rebuilds an object from a Parcel, choosing the target type by the int given to the constructor,
 * and makes typed arrays for that same type. Most branches read a tagged layout: ne_2.A gives an
 * end position, then a loop reads one int header per field until the parcel position reaches that
 * end, dispatches on the header's low 16 bits, calls ne_2.m with the end, and passes the collected
 * values to a constructor. Kinds 2, 9 and 11 instead read values positionally in a fixed order,
 * and kinds 3 to 6 and 12 hand the whole parcel to the target type's own constructor. The only
 * state is kind, so createFromParcel and newArray must map each kind to the same class.
 */
package app.parcel;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.server.converter.StringToIntConverter;
import com.google.android.gms.common.server.converter.zaa;
import com.google.android.gms.common.server.converter.zac;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;
import com.google.android.gms.internal.location.zze;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ne_2;
import com.google.android.gms.internal.places.zzg;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.DeviceOrientationRequest;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.SleepSegmentEvent;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.zzad;
import com.google.android.gms.location.zzal;
import com.google.android.gms.location.zzas;
import com.google.android.gms.wearable.internal.zzkq;
import com.google.android.gms.wearable.internal.zzn;
import com.google.android.gms.wearable.internal.zzp;
import com.google.android.gms.wearable.internal.zzu;
import com.google.android.material.badge.BadgeState.State;
import com.google.firebase.perf.util.Timer;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineGroup;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.auth.LineAuthenticationParams;

import dc.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mp.m_2;

/**
 * Shared Parcelable creator; {@code kind} selects which type is read and which array type is created.
 */
public final class SwitchingCreator implements Parcelable.Creator {
    /**
     * Fixed at construction and never changed, so one instance always produces one type; values 0
     * to 28 pick a specific branch and every other value, including negatives, falls to the
     * default branch in both methods.
     */
    public final int kind;

    /**
     * Any int is accepted here; no range check is made, so an unlisted value quietly selects the
     * default type rather than failing.
     */
    public SwitchingCreator(int i) {
        this.kind = i;
    }

    /**
     * Reads from the parcel's current position onward, so the caller must have positioned the
     * parcel at the start of this object's data; each branch leaves the position after what it
     * consumed.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // The loop below stops once dataPosition reaches this value, so end0 bounds how
                // far this object's fields are read and keeps later data in the parcel untouched
                // by the loop.
                int end0 = ne_2.A(parcel);
                int intValue0 = 0;
                ArrayList items0 = null;
                zzkq nested0 = null;
                while (parcel.dataPosition() < end0) {
                    int header0 = parcel.readInt();
                    // Casting to char keeps only the low 16 bits of the header, so a header of
                    // 0x00080002 gives field id 2 and the upper bits do not take part in the
                    // choice of branch.
                    char fieldId0 = (char) header0;
                    if (fieldId0 == 1) {
                        // If the same id appears twice, the later read overwrites the earlier
                        // value; if field 1 never appears, intValue0 keeps its initial 0.
                        intValue0 = ne_2.u(header0, parcel);
                    } else if (fieldId0 == 2) {
                        items0 = ne_2.l(parcel, header0, zzn.CREATOR);
                    } else if (fieldId0 != 3) {
                        // Any id other than 1, 2 or 3 goes to ne_2.z with its header instead of
                        // stopping the loop, so extra field ids in the data do not end the read
                        // early.
                        ne_2.z(header0, parcel);
                    } else {
                        nested0 = (zzkq) ne_2.g(parcel, header0, zzkq.CREATOR);
                    }
                }
                // Called once after the loop with the same end value that bounded it, and before
                // the object is built, so every branch of this shape follows the order A, loop, m,
                // constructor.
                ne_2.m(end0, parcel);
                // Arguments follow field ids 1, 2, 3; a missing list or nested field is passed as
                // null.
                return new zzp(intValue0, items0, nested0);
            case 1:
                int end1 = ne_2.A(parcel);
                int intValue1 = 0;
                boolean flag1 = false;
                while (parcel.dataPosition() < end1) {
                    int header1 = parcel.readInt();
                    char fieldId1 = (char) header1;
                    if (fieldId1 == 1) {
                        intValue1 = ne_2.u(header1, parcel);
                    } else if (fieldId1 != 2) {
                        ne_2.z(header1, parcel);
                    } else {
                        flag1 = ne_2.n(header1, parcel);
                    }
                }
                ne_2.m(end1, parcel);
                // Same tagged layout with two fields: id 1 gives the int and id 2 the boolean,
                // defaulting to 0 and false when absent.
                return new zzu(intValue1, flag1);
            case 2:
                m_2.f(parcel, "inParcel");
                // Positional layout with no headers: the sender is read first with IntentSender's
                // class loader, and the result goes through m_2.c before it is cast.
                Parcelable senderParcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                m_2.c(senderParcelable);
                // Java evaluates arguments left to right, so the intent is read before the two
                // ints and the first int read becomes the third argument; the writer must have
                // written them in exactly this order.
                return new IntentSenderRequest((IntentSender) senderParcelable, (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
            case 3:
                // Kinds 3 to 6 delegate all reading to the target class's Parcel constructor, so
                // the byte layout for these types is decided there and not in this switch.
                return new LineAccessToken(parcel);
            case 4:
                return new LineCredential(parcel);
            case 5:
                return new LineGroup(parcel);
            case 6:
                return new LineProfile(parcel);
            case 7:
                int end7 = ne_2.A(parcel);
                // Stays null when the parcel has no field 1, and that null is passed straight to
                // the constructor.
                PendingIntent pendingIntent = null;
                while (parcel.dataPosition() < end7) {
                    int header7 = parcel.readInt();
                    if (((char) header7) != 1) {
                        ne_2.z(header7, parcel);
                    } else {
                        pendingIntent = (PendingIntent) ne_2.g(parcel, header7, PendingIntent.CREATOR);
                    }
                }
                ne_2.m(end7, parcel);
                return new ModuleInstallIntentResponse(pendingIntent);
            case 8:
                int end8 = ne_2.A(parcel);
                int firstInt8 = 0;
                int secondInt8 = 0;
                int lastInt8 = 0;
                // Boxed Longs start as null rather than 0, so an absent field 3 or 4 reaches the
                // constructor as null while the absent int fields arrive as 0.
                Long secondLong8 = null;
                Long firstLong8 = null;
                while (parcel.dataPosition() < end8) {
                    int header8 = parcel.readInt();
                    char fieldId8 = (char) header8;
                    if (fieldId8 == 1) {
                        firstInt8 = ne_2.u(header8, parcel);
                    } else if (fieldId8 == 2) {
                        secondInt8 = ne_2.u(header8, parcel);
                    } else if (fieldId8 == 3) {
                        firstLong8 = ne_2.x(header8, parcel);
                    } else if (fieldId8 == 4) {
                        secondLong8 = ne_2.x(header8, parcel);
                    } else if (fieldId8 != 5) {
                        ne_2.z(header8, parcel);
                    } else {
                        lastInt8 = ne_2.u(header8, parcel);
                    }
                }
                ne_2.m(end8, parcel);
                // Constructor order differs from declaration order: ids 1 and 2 give the first two
                // ints, ids 3 and 4 the two Longs, and id 5 the last int.
                return new ModuleInstallStatusUpdate(firstInt8, secondInt8, firstLong8, secondLong8, lastInt8);
            case 9:
                // Two positional longs with no header; left-to-right evaluation means the first
                // long in the parcel becomes the first constructor argument.
                return new Timer(parcel.readLong(), parcel.readLong());
            case 10:
                int end10 = ne_2.A(parcel);
                String string10 = null;
                while (parcel.dataPosition() < end10) {
                    int header10 = parcel.readInt();
                    if (((char) header10) != 1) {
                        ne_2.z(header10, parcel);
                    } else {
                        string10 = ne_2.h(header10, parcel);
                    }
                }
                ne_2.m(end10, parcel);
                return new zzg(string10);
            case 11:
                // A positional layout read field by field with no headers or end marker, so each
                // read must line up exactly with the order the values were written; one missing or
                // extra value shifts every later field.
                State state = new State(0);
                state.i = 255;
                state.y = -2;
                state.X = -2;
                state.Y = -2;
                state.z0 = Boolean.TRUE;
                state.a = parcel.readInt();
                // Each readSerializable result is cast to Integer; a serialized null stays null,
                // while a value of another type would fail the cast with ClassCastException.
                state.b = (Integer) parcel.readSerializable();
                state.c = (Integer) parcel.readSerializable();
                state.d = (Integer) parcel.readSerializable();
                state.e = (Integer) parcel.readSerializable();
                state.f = (Integer) parcel.readSerializable();
                state.g = (Integer) parcel.readSerializable();
                state.h = (Integer) parcel.readSerializable();
                state.i = parcel.readInt();
                state.x = parcel.readString();
                state.y = parcel.readInt();
                state.X = parcel.readInt();
                state.Y = parcel.readInt();
                state.u0 = parcel.readString();
                state.v0 = parcel.readString();
                state.w0 = parcel.readInt();
                state.y0 = (Integer) parcel.readSerializable();
                state.A0 = (Integer) parcel.readSerializable();
                state.B0 = (Integer) parcel.readSerializable();
                state.C0 = (Integer) parcel.readSerializable();
                state.D0 = (Integer) parcel.readSerializable();
                state.E0 = (Integer) parcel.readSerializable();
                state.F0 = (Integer) parcel.readSerializable();
                state.I0 = (Integer) parcel.readSerializable();
                state.G0 = (Integer) parcel.readSerializable();
                state.H0 = (Integer) parcel.readSerializable();
                state.z0 = (Boolean) parcel.readSerializable();
                // The one Locale in the sequence sits between two Boolean reads, so its position
                // in the stream is fixed by the read order around it.
                state.Z = (Locale) parcel.readSerializable();
                state.J0 = (Boolean) parcel.readSerializable();
                state.K0 = (Integer) parcel.readSerializable();
                return state;
            case 12:
                // Like kinds 3 to 6, this type reads itself through its own Parcel constructor.
                return new LineAuthenticationParams(parcel);
            case 13:
                int end13 = ne_2.A(parcel);
                int intValue13 = 0;
                StringToIntConverter stringToIntConverter = null;
                while (parcel.dataPosition() < end13) {
                    int header13 = parcel.readInt();
                    char fieldId13 = (char) header13;
                    if (fieldId13 == 1) {
                        intValue13 = ne_2.u(header13, parcel);
                    } else if (fieldId13 != 2) {
                        ne_2.z(header13, parcel);
                    } else {
                        stringToIntConverter = (StringToIntConverter) ne_2.g(parcel, header13, StringToIntConverter.CREATOR);
                    }
                }
                ne_2.m(end13, parcel);
                // Field 1 gives the int and field 2 a nested StringToIntConverter built by its own
                // CREATOR; either missing leaves 0 or null.
                return new zaa(intValue13, stringToIntConverter);
            case 14:
                int end14 = ne_2.A(parcel);
                int intValue14 = 0;
                String string14 = null;
                int secondInt14 = 0;
                while (parcel.dataPosition() < end14) {
                    int header14 = parcel.readInt();
                    char fieldId14 = (char) header14;
                    if (fieldId14 == 1) {
                        intValue14 = ne_2.u(header14, parcel);
                    } else if (fieldId14 == 2) {
                        string14 = ne_2.h(header14, parcel);
                    } else if (fieldId14 != 3) {
                        ne_2.z(header14, parcel);
                    } else {
                        secondInt14 = ne_2.u(header14, parcel);
                    }
                }
                ne_2.m(end14, parcel);
                // The constructor takes the field 3 int before the field 2 string, e.g. ids 1=7,
                // 2="a", 3=9 give zac(7, 9, "a").
                return new zac(intValue14, secondInt14, string14);
            case 15:
                int end15 = ne_2.A(parcel);
                int intValue15 = 0;
                String string15 = null;
                ArrayList entries15 = null;
                while (parcel.dataPosition() < end15) {
                    int header15 = parcel.readInt();
                    char fieldId15 = (char) header15;
                    if (fieldId15 == 1) {
                        intValue15 = ne_2.u(header15, parcel);
                    } else if (fieldId15 == 2) {
                        entries15 = ne_2.l(parcel, header15, zal.CREATOR);
                    } else if (fieldId15 != 3) {
                        ne_2.z(header15, parcel);
                    } else {
                        string15 = ne_2.h(header15, parcel);
                    }
                }
                ne_2.m(end15, parcel);
                // The string from field 3 is passed before the list from field 2, so argument
                // order does not match id order here.
                return new zan(intValue15, string15, entries15);
            case 16:
                int end16 = ne_2.A(parcel);
                int intValue16 = 0;
                Parcel dataParcel = null;
                zan nested16 = null;
                while (parcel.dataPosition() < end16) {
                    int header16 = parcel.readInt();
                    char fieldId16 = (char) header16;
                    if (fieldId16 == 1) {
                        intValue16 = ne_2.u(header16, parcel);
                    } else if (fieldId16 == 2) {
                        // Copy the raw bytes of this field into a separate parcel
                        int size16 = ne_2.y(header16, parcel);
                        // Captured after ne_2.y returns, so it marks where the raw bytes of field
                        // 2 begin; size16 is used as their byte count.
                        int dataPosition = parcel.dataPosition();
                        // A zero size leaves dataParcel null and obtains no Parcel, so the
                        // constructor can receive null for this field.
                        if (size16 == 0) {
                            dataParcel = null;
                        } else {
                            Parcel copy = Parcel.obtain();
                            dataParcel = copy;
                            // Copies size16 bytes starting at dataPosition from the outer parcel
                            // into the fresh one, keeping the field's bytes as a separate Parcel.
                            copy.appendFrom(parcel, dataPosition, size16);
                            // Moves the outer position past the copied bytes so the next readInt
                            // lands on the following header; e.g. start 40 and size 12 put the
                            // position at 52. Without it the loop would read the copied bytes
                            // again as headers.
                            parcel.setDataPosition(dataPosition + size16);
                        }
                    } else if (fieldId16 != 3) {
                        ne_2.z(header16, parcel);
                    } else {
                        nested16 = (zan) ne_2.g(parcel, header16, zan.CREATOR);
                    }
                }
                ne_2.m(end16, parcel);
                // The Parcel obtained above is handed to SafeParcelResponse, so it is not recycled
                // here and the created object holds it.
                return new SafeParcelResponse(intValue16, dataParcel, nested16);
            case 17:
                int end17 = ne_2.A(parcel);
                // Long.MAX_VALUE is the value passed when the parcel has no field 1; the other
                // fields default to 0, false and null.
                long longValue17 = Long.MAX_VALUE;
                int intValue17 = 0;
                boolean flag17 = false;
                zze nested17 = null;
                while (parcel.dataPosition() < end17) {
                    int header17 = parcel.readInt();
                    char fieldId17 = (char) header17;
                    if (fieldId17 == 1) {
                        longValue17 = ne_2.w(header17, parcel);
                    } else if (fieldId17 == 2) {
                        intValue17 = ne_2.u(header17, parcel);
                    } else if (fieldId17 == 3) {
                        flag17 = ne_2.n(header17, parcel);
                    } else if (fieldId17 != 5) {
                        ne_2.z(header17, parcel);
                    } else {
                        nested17 = (zze) ne_2.g(parcel, header17, zze.CREATOR);
                    }
                }
                ne_2.m(end17, parcel);
                // Field 4 has no branch, so an id of 4 goes to ne_2.z; field 5 supplies the nested
                // zze.
                return new LastLocationRequest(longValue17, intValue17, flag17, nested17);
            case 18:
                int end18 = ne_2.A(parcel);
                boolean flag18 = false;
                zze nested18 = null;
                while (parcel.dataPosition() < end18) {
                    int header18 = parcel.readInt();
                    char fieldId18 = (char) header18;
                    if (fieldId18 == 1) {
                        flag18 = ne_2.n(header18, parcel);
                    } else if (fieldId18 != 2) {
                        ne_2.z(header18, parcel);
                    } else {
                        nested18 = (zze) ne_2.g(parcel, header18, zze.CREATOR);
                    }
                }
                ne_2.m(end18, parcel);
                return new zzad(flag18, nested18);
            case 19:
                int end19 = ne_2.A(parcel);
                // Starts as LocationResult.b, so that value reaches the constructor when field 1
                // is absent, instead of null.
                List locations = LocationResult.b;
                while (parcel.dataPosition() < end19) {
                    int header19 = parcel.readInt();
                    if (((char) header19) != 1) {
                        ne_2.z(header19, parcel);
                    } else {
                        locations = ne_2.l(parcel, header19, Location.CREATOR);
                    }
                }
                ne_2.m(end19, parcel);
                // The list read through Location.CREATOR replaces the starting value only when
                // field 1 is present.
                return new LocationResult(locations);
            case 20:
                int end20 = ne_2.A(parcel);
                LocationSettingsStates locationSettingsStates = null;
                Status status = null;
                while (parcel.dataPosition() < end20) {
                    int header20 = parcel.readInt();
                    char fieldId20 = (char) header20;
                    if (fieldId20 == 1) {
                        status = (Status) ne_2.g(parcel, header20, Status.CREATOR);
                    } else if (fieldId20 != 2) {
                        ne_2.z(header20, parcel);
                    } else {
                        locationSettingsStates = (LocationSettingsStates) ne_2.g(parcel, header20, LocationSettingsStates.CREATOR);
                    }
                }
                ne_2.m(end20, parcel);
                // Status comes from field 1 and the settings states from field 2; both are nested
                // objects built by their own CREATORs and stay null if absent.
                return new LocationSettingsResult(status, locationSettingsStates);
            case 21:
                int end21 = ne_2.A(parcel);
                // Absent fields here keep 1, 1, -1 and -1 rather than zero, and those values are
                // what the constructor receives.
                int firstInt21 = 1;
                int secondInt21 = 1;
                long firstLong21 = -1;
                long secondLong21 = -1;
                while (parcel.dataPosition() < end21) {
                    int header21 = parcel.readInt();
                    char fieldId21 = (char) header21;
                    if (fieldId21 == 1) {
                        firstInt21 = ne_2.u(header21, parcel);
                    } else if (fieldId21 == 2) {
                        secondInt21 = ne_2.u(header21, parcel);
                    } else if (fieldId21 == 3) {
                        firstLong21 = ne_2.w(header21, parcel);
                    } else if (fieldId21 != 4) {
                        ne_2.z(header21, parcel);
                    } else {
                        secondLong21 = ne_2.w(header21, parcel);
                    }
                }
                ne_2.m(end21, parcel);
                return new zzal(firstInt21, secondInt21, firstLong21, secondLong21);
            case 22:
                int end22 = ne_2.A(parcel);
                long firstLong22 = 0;
                long secondLong22 = 0;
                int firstInt22 = 0;
                int secondInt22 = 0;
                int thirdInt22 = 0;
                while (parcel.dataPosition() < end22) {
                    int header22 = parcel.readInt();
                    char fieldId22 = (char) header22;
                    if (fieldId22 == 1) {
                        firstLong22 = ne_2.w(header22, parcel);
                    } else if (fieldId22 == 2) {
                        secondLong22 = ne_2.w(header22, parcel);
                    } else if (fieldId22 == 3) {
                        firstInt22 = ne_2.u(header22, parcel);
                    } else if (fieldId22 == 4) {
                        secondInt22 = ne_2.u(header22, parcel);
                    } else if (fieldId22 != 5) {
                        ne_2.z(header22, parcel);
                    } else {
                        thirdInt22 = ne_2.u(header22, parcel);
                    }
                }
                ne_2.m(end22, parcel);
                // The three ints from ids 3, 4 and 5 come first in the constructor, followed by
                // the two longs from ids 1 and 2.
                return new SleepSegmentEvent(firstInt22, secondInt22, thirdInt22, firstLong22, secondLong22);
            case 23:
                int end23 = ne_2.A(parcel);
                int firstInt23 = 0;
                int secondInt23 = 0;
                int thirdInt23 = 0;
                int fourthInt23 = 0;
                while (parcel.dataPosition() < end23) {
                    int header23 = parcel.readInt();
                    char fieldId23 = (char) header23;
                    if (fieldId23 == 1) {
                        firstInt23 = ne_2.u(header23, parcel);
                    } else if (fieldId23 == 2) {
                        secondInt23 = ne_2.u(header23, parcel);
                    } else if (fieldId23 == 3) {
                        thirdInt23 = ne_2.u(header23, parcel);
                    } else if (fieldId23 != 4) {
                        ne_2.z(header23, parcel);
                    } else {
                        fourthInt23 = ne_2.u(header23, parcel);
                    }
                }
                ne_2.m(end23, parcel);
                // Four int fields with ids 1 to 4 map to the constructor in the same order, each 0
                // when absent.
                return new zzas(firstInt23, secondInt23, thirdInt23, fourthInt23);
            case 24:
                int end24 = ne_2.A(parcel);
                long firstTime24 = 0;
                long secondTime24 = 0;
                int intValue24 = 0;
                // The extras Bundle and the activities list both stay null unless fields 5 and 1
                // appear.
                Bundle extras24 = null;
                ArrayList activities = null;
                while (parcel.dataPosition() < end24) {
                    int header24 = parcel.readInt();
                    char fieldId24 = (char) header24;
                    if (fieldId24 == 1) {
                        activities = ne_2.l(parcel, header24, DetectedActivity.CREATOR);
                    } else if (fieldId24 == 2) {
                        firstTime24 = ne_2.w(header24, parcel);
                    } else if (fieldId24 == 3) {
                        secondTime24 = ne_2.w(header24, parcel);
                    } else if (fieldId24 == 4) {
                        intValue24 = ne_2.u(header24, parcel);
                    } else if (fieldId24 != 5) {
                        ne_2.z(header24, parcel);
                    } else {
                        extras24 = ne_2.b(header24, parcel);
                    }
                }
                ne_2.m(end24, parcel);
                // Built with the no-argument constructor and filled in by field assignment after
                // the two checks below.
                ActivityRecognitionResult activityRecognitionResult = new ActivityRecognitionResult();
                boolean timesSet = true;
                // The condition is false when activities is null or empty, so a parcel without
                // field 1 or with an empty list yields false here.
                ObjectUtils.checkArgument("Must have at least 1 detected activity", (activities == null || activities.isEmpty()) ? false : true);
                // Both times must be above zero; e.g. firstTime24 = 5 and secondTime24 = 0 set
                // timesSet to false, as does a missing field 2 or 3 since both start at 0.
                if (firstTime24 <= 0 || secondTime24 <= 0) {
                    timesSet = false;
                }
                ObjectUtils.checkArgument("Must set times", timesSet);
                // Assigns each read value to its field directly, keeping the list, both times, the
                // int and the extras as read.
                activityRecognitionResult.a = activities;
                activityRecognitionResult.b = firstTime24;
                activityRecognitionResult.c = secondTime24;
                activityRecognitionResult.d = intValue24;
                activityRecognitionResult.e = extras24;
                return activityRecognitionResult;
            case 25:
                int end25 = ne_2.A(parcel);
                long longValue25 = 0;
                int firstInt25 = 0;
                int secondInt25 = 0;
                while (parcel.dataPosition() < end25) {
                    int header25 = parcel.readInt();
                    char fieldId25 = (char) header25;
                    if (fieldId25 == 1) {
                        firstInt25 = ne_2.u(header25, parcel);
                    } else if (fieldId25 == 2) {
                        secondInt25 = ne_2.u(header25, parcel);
                    } else if (fieldId25 != 3) {
                        ne_2.z(header25, parcel);
                    } else {
                        longValue25 = ne_2.w(header25, parcel);
                    }
                }
                ne_2.m(end25, parcel);
                // The long from field 3 is the middle argument: ids 1=2, 2=4, 3=100 give
                // ActivityTransitionEvent(2, 100L, 4).
                return new ActivityTransitionEvent(firstInt25, longValue25, secondInt25);
            case 26:
                int end26 = ne_2.A(parcel);
                Bundle extras26 = null;
                ArrayList events = null;
                while (parcel.dataPosition() < end26) {
                    int header26 = parcel.readInt();
                    char fieldId26 = (char) header26;
                    if (fieldId26 == 1) {
                        events = ne_2.l(parcel, header26, ActivityTransitionEvent.CREATOR);
                    } else if (fieldId26 != 2) {
                        ne_2.z(header26, parcel);
                    } else {
                        extras26 = ne_2.b(header26, parcel);
                    }
                }
                ne_2.m(end26, parcel);
                // The list of events is built through ActivityTransitionEvent.CREATOR; a missing
                // field 1 or 2 passes null.
                return new ActivityTransitionResult(events, extras26);
            case 27:
                int end27 = ne_2.A(parcel);
                int firstInt27 = 0;
                int secondInt27 = 0;
                while (parcel.dataPosition() < end27) {
                    int header27 = parcel.readInt();
                    char fieldId27 = (char) header27;
                    if (fieldId27 == 1) {
                        firstInt27 = ne_2.u(header27, parcel);
                    } else if (fieldId27 != 2) {
                        ne_2.z(header27, parcel);
                    } else {
                        secondInt27 = ne_2.u(header27, parcel);
                    }
                }
                ne_2.m(end27, parcel);
                // Two int fields, id 1 first and id 2 second, each 0 when absent.
                return new DetectedActivity(firstInt27, secondInt27);
            case 28:
                int end28 = ne_2.A(parcel);
                long longValue28 = 0;
                boolean flag28 = false;
                while (parcel.dataPosition() < end28) {
                    int header28 = parcel.readInt();
                    char fieldId28 = (char) header28;
                    // Only ids 2 and 6 are read; every other id, including 1, is passed to ne_2.z,
                    // and the two values default to 0 and false.
                    if (fieldId28 == 2) {
                        longValue28 = ne_2.w(header28, parcel);
                    } else if (fieldId28 != 6) {
                        ne_2.z(header28, parcel);
                    } else {
                        flag28 = ne_2.n(header28, parcel);
                    }
                }
                ne_2.m(end28, parcel);
                return new DeviceOrientationRequest(longValue28, flag28);
            // Handles any kind outside 0 to 28 with the same tagged layout, so an unexpected kind
            // silently reads a PlaceReport.
            default:
                int endDefault = ne_2.A(parcel);
                int intValueDefault = 0;
                String firstString = null;
                String secondString = null;
                String thirdString = null;
                while (parcel.dataPosition() < endDefault) {
                    int headerDefault = parcel.readInt();
                    char fieldIdDefault = (char) headerDefault;
                    if (fieldIdDefault == 1) {
                        intValueDefault = ne_2.u(headerDefault, parcel);
                    } else if (fieldIdDefault == 2) {
                        firstString = ne_2.h(headerDefault, parcel);
                    } else if (fieldIdDefault == 3) {
                        secondString = ne_2.h(headerDefault, parcel);
                    } else if (fieldIdDefault != 4) {
                        ne_2.z(headerDefault, parcel);
                    } else {
                        thirdString = ne_2.h(headerDefault, parcel);
                    }
                }
                ne_2.m(endDefault, parcel);
                // Constructor order is field 2, field 3, field 1, then field 4: ids 1=3, 2="a",
                // 3="b", 4="c" give PlaceReport("a", "b", 3, "c").
                return new PlaceReport(firstString, secondString, intValueDefault, thirdString);
        }
    }

    /**
     * Must return an array of the same class that createFromParcel builds for this kind, since the
     * two methods are used together for typed arrays; size is passed straight to the array
     * creation.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new zzp[size];
            case 1:
                return new zzu[size];
            case 2:
                return new IntentSenderRequest[size];
            case 3:
                return new LineAccessToken[size];
            case 4:
                return new LineCredential[size];
            case 5:
                return new LineGroup[size];
            case 6:
                return new LineProfile[size];
            case 7:
                return new ModuleInstallIntentResponse[size];
            case 8:
                return new ModuleInstallStatusUpdate[size];
            case 9:
                return new Timer[size];
            case 10:
                return new zzg[size];
            case 11:
                return new State[size];
            case 12:
                return new LineAuthenticationParams[size];
            case 13:
                return new zaa[size];
            case 14:
                return new zac[size];
            case 15:
                return new zan[size];
            case 16:
                return new SafeParcelResponse[size];
            case 17:
                return new LastLocationRequest[size];
            case 18:
                return new zzad[size];
            case 19:
                return new LocationResult[size];
            case 20:
                return new LocationSettingsResult[size];
            case 21:
                return new zzal[size];
            case 22:
                return new SleepSegmentEvent[size];
            case 23:
                return new zzas[size];
            case 24:
                return new ActivityRecognitionResult[size];
            case 25:
                return new ActivityTransitionEvent[size];
            case 26:
                return new ActivityTransitionResult[size];
            case 27:
                return new DetectedActivity[size];
            case 28:
                return new DeviceOrientationRequest[size];
            default:
                // Matches the default branch of createFromParcel, so any unlisted kind makes
                // PlaceReport arrays.
                return new PlaceReport[size];
        }
    }
}
