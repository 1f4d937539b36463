/*
 * Gives typed, null-checked access to the views of the profile fragment's layout without data
 * binding. inflate creates the view tree and hands it to bind, which looks up each required id
 * under the root with ViewBindings.findChildViewById. bind constructs the binding only once all 35
 * views are found. The first missing id ends the lookup and is reported by resource name in a
 * NullPointerException, so every binding instance has all its fields non-null. The root is kept
 * privately and returned by getRoot as a ConstraintLayout.
 */
package lib.bible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import lib.bible.R;

/**
 * View binding for R.layout.fragment_ai_profile: the profile fields, the age and gender buttons and the Google account.
 */
public final class FragmentAiProfileBinding implements ViewBinding {
  /**
   * The inflated layout's root. bind casts the view it is given to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fieldTop;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final EditText editName;

  /**
   * The gender options are held as ConstraintLayout fields, with separate CheckBox and TextView
   * fields for each option.
   */
  @NonNull
  public final ConstraintLayout btnMan;

  @NonNull
  public final CheckBox checkMan;

  @NonNull
  public final TextView textMan;

  @NonNull
  public final ConstraintLayout btnWoman;

  @NonNull
  public final CheckBox checkWoman;

  @NonNull
  public final TextView textWoman;

  /**
   * Each age option pairs a LinearLayout with a TextView, from btnAge10 through btnAge80, eight
   * pairs in all.
   */
  @NonNull
  public final LinearLayout btnAge10;

  @NonNull
  public final TextView textAge10;

  @NonNull
  public final LinearLayout btnAge20;

  @NonNull
  public final TextView textAge20;

  @NonNull
  public final LinearLayout btnAge30;

  @NonNull
  public final TextView textAge30;

  @NonNull
  public final LinearLayout btnAge40;

  @NonNull
  public final TextView textAge40;

  @NonNull
  public final LinearLayout btnAge50;

  @NonNull
  public final TextView textAge50;

  @NonNull
  public final LinearLayout btnAge60;

  @NonNull
  public final TextView textAge60;

  @NonNull
  public final LinearLayout btnAge70;

  @NonNull
  public final TextView textAge70;

  @NonNull
  public final LinearLayout btnAge80;

  @NonNull
  public final TextView textAge80;

  @NonNull
  public final LinearLayout fieldJob;

  /**
   * Typed as TextView rather than Button, as is btnLogout, so only TextView methods are available
   * without a cast.
   */
  @NonNull
  public final TextView btnJob;

  @NonNull
  public final LinearLayout fieldLogin;

  @NonNull
  public final LinearLayout btnGoogleLogin;

  @NonNull
  public final LinearLayout fieldProfile;

  @NonNull
  public final ImageView imgEmailProfile;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textAdress;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final Button buttonDone;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentAiProfileBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout fieldTop, @NonNull ImageButton btnClose, @NonNull EditText editName, @NonNull ConstraintLayout btnMan, @NonNull CheckBox checkMan, @NonNull TextView textMan, @NonNull ConstraintLayout btnWoman, @NonNull CheckBox checkWoman, @NonNull TextView textWoman, @NonNull LinearLayout btnAge10, @NonNull TextView textAge10, @NonNull LinearLayout btnAge20, @NonNull TextView textAge20, @NonNull LinearLayout btnAge30, @NonNull TextView textAge30, @NonNull LinearLayout btnAge40, @NonNull TextView textAge40, @NonNull LinearLayout btnAge50, @NonNull TextView textAge50, @NonNull LinearLayout btnAge60, @NonNull TextView textAge60, @NonNull LinearLayout btnAge70, @NonNull TextView textAge70, @NonNull LinearLayout btnAge80, @NonNull TextView textAge80, @NonNull LinearLayout fieldJob, @NonNull TextView btnJob, @NonNull LinearLayout fieldLogin, @NonNull LinearLayout btnGoogleLogin, @NonNull LinearLayout fieldProfile, @NonNull ImageView imgEmailProfile, @NonNull TextView textName, @NonNull TextView textAdress, @NonNull TextView btnLogout, @NonNull Button buttonDone) {
    this.rootView = rootView;
    this.fieldTop = fieldTop;
    this.btnClose = btnClose;
    this.editName = editName;
    this.btnMan = btnMan;
    this.checkMan = checkMan;
    this.textMan = textMan;
    this.btnWoman = btnWoman;
    this.checkWoman = checkWoman;
    this.textWoman = textWoman;
    this.btnAge10 = btnAge10;
    this.textAge10 = textAge10;
    this.btnAge20 = btnAge20;
    this.textAge20 = textAge20;
    this.btnAge30 = btnAge30;
    this.textAge30 = textAge30;
    this.btnAge40 = btnAge40;
    this.textAge40 = textAge40;
    this.btnAge50 = btnAge50;
    this.textAge50 = textAge50;
    this.btnAge60 = btnAge60;
    this.textAge60 = textAge60;
    this.btnAge70 = btnAge70;
    this.textAge70 = textAge70;
    this.btnAge80 = btnAge80;
    this.textAge80 = textAge80;
    this.fieldJob = fieldJob;
    this.btnJob = btnJob;
    this.fieldLogin = fieldLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.fieldProfile = fieldProfile;
    this.imgEmailProfile = imgEmailProfile;
    this.textName = textName;
    this.textAdress = textAdress;
    this.btnLogout = btnLogout;
    this.buttonDone = buttonDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; the field is final, so the root never changes.
    return rootView;
  }

  @NonNull
  public static FragmentAiProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no container layout
    // parameters until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs. A non-null parent still supplies layout parameters, and the root
    // is added separately below.
    View root = inflater.inflate(R.layout.fragment_ai_profile, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    // bind searches under root, not parent, so attaching first does not change which views are
    // found.
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_ai_profile, or any tree that holds all 35 ids below it,
   * with a ConstraintLayout as the root.
   */
  @NonNull
  public static FragmentAiProfileBinding bind(@NonNull View rootView) {
    // id keeps the looked-up id so the exception names the view that is missing.
    int id;
    // Each lookup sets id before searching, and any null result breaks out of this labeled block
    // with id still naming the failed view. Reaching the return at the end means all 35 lookups
    // succeeded.
    missingId: {
      id = R.id.field_top;
      // findChildViewById searches the root's descendants for the id, and the result is cast to
      // the declared type on assignment, so an id on a view of another type fails here with
      // ClassCastException.
      ConstraintLayout fieldTop = ViewBindings.findChildViewById(rootView, id);
      if (fieldTop == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.btn_man;
      ConstraintLayout btnMan = ViewBindings.findChildViewById(rootView, id);
      if (btnMan == null) {
        break missingId;
      }

      id = R.id.check_man;
      CheckBox checkMan = ViewBindings.findChildViewById(rootView, id);
      if (checkMan == null) {
        break missingId;
      }

      id = R.id.text_man;
      TextView textMan = ViewBindings.findChildViewById(rootView, id);
      if (textMan == null) {
        break missingId;
      }

      id = R.id.btn_woman;
      ConstraintLayout btnWoman = ViewBindings.findChildViewById(rootView, id);
      if (btnWoman == null) {
        break missingId;
      }

      id = R.id.check_woman;
      CheckBox checkWoman = ViewBindings.findChildViewById(rootView, id);
      if (checkWoman == null) {
        break missingId;
      }

      id = R.id.text_woman;
      TextView textWoman = ViewBindings.findChildViewById(rootView, id);
      if (textWoman == null) {
        break missingId;
      }

      // Age buttons and their labels are looked up in alternating pairs; when several ids are
      // absent, this order decides which one is reported.
      id = R.id.btn_age_10;
      LinearLayout btnAge10 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge10 == null) {
        break missingId;
      }

      id = R.id.text_age_10;
      TextView textAge10 = ViewBindings.findChildViewById(rootView, id);
      if (textAge10 == null) {
        break missingId;
      }

      id = R.id.btn_age_20;
      LinearLayout btnAge20 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge20 == null) {
        break missingId;
      }

      id = R.id.text_age_20;
      TextView textAge20 = ViewBindings.findChildViewById(rootView, id);
      if (textAge20 == null) {
        break missingId;
      }

      id = R.id.btn_age_30;
      LinearLayout btnAge30 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge30 == null) {
        break missingId;
      }

      id = R.id.text_age_30;
      TextView textAge30 = ViewBindings.findChildViewById(rootView, id);
      if (textAge30 == null) {
        break missingId;
      }

      id = R.id.btn_age_40;
      LinearLayout btnAge40 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge40 == null) {
        break missingId;
      }

      id = R.id.text_age_40;
      TextView textAge40 = ViewBindings.findChildViewById(rootView, id);
      if (textAge40 == null) {
        break missingId;
      }

      id = R.id.btn_age_50;
      LinearLayout btnAge50 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge50 == null) {
        break missingId;
      }

      id = R.id.text_age_50;
      TextView textAge50 = ViewBindings.findChildViewById(rootView, id);
      if (textAge50 == null) {
        break missingId;
      }

      id = R.id.btn_age_60;
      LinearLayout btnAge60 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge60 == null) {
        break missingId;
      }

      id = R.id.text_age_60;
      TextView textAge60 = ViewBindings.findChildViewById(rootView, id);
      if (textAge60 == null) {
        break missingId;
      }

      id = R.id.btn_age_70;
      LinearLayout btnAge70 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge70 == null) {
        break missingId;
      }

      id = R.id.text_age_70;
      TextView textAge70 = ViewBindings.findChildViewById(rootView, id);
      if (textAge70 == null) {
        break missingId;
      }

      id = R.id.btn_age_80;
      LinearLayout btnAge80 = ViewBindings.findChildViewById(rootView, id);
      if (btnAge80 == null) {
        break missingId;
      }

      id = R.id.text_age_80;
      TextView textAge80 = ViewBindings.findChildViewById(rootView, id);
      if (textAge80 == null) {
        break missingId;
      }

      id = R.id.field_job;
      LinearLayout fieldJob = ViewBindings.findChildViewById(rootView, id);
      if (fieldJob == null) {
        break missingId;
      }

      id = R.id.btn_job;
      TextView btnJob = ViewBindings.findChildViewById(rootView, id);
      if (btnJob == null) {
        break missingId;
      }

      id = R.id.field_login;
      LinearLayout fieldLogin = ViewBindings.findChildViewById(rootView, id);
      if (fieldLogin == null) {
        break missingId;
      }

      id = R.id.btn_google_login;
      LinearLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.field_profile;
      LinearLayout fieldProfile = ViewBindings.findChildViewById(rootView, id);
      if (fieldProfile == null) {
        break missingId;
      }

      id = R.id.img_email_profile;
      ImageView imgEmailProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailProfile == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_adress;
      TextView textAdress = ViewBindings.findChildViewById(rootView, id);
      if (textAdress == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups, so a root of the wrong type
      // is detected last.
      return new FragmentAiProfileBinding((ConstraintLayout) rootView, fieldTop, btnClose, editName, btnMan, checkMan, textMan, btnWoman, checkWoman, textWoman, btnAge10, textAge10, btnAge20, textAge20, btnAge30, textAge30, btnAge40, textAge40, btnAge50, textAge50, btnAge60, textAge60, btnAge70, textAge70, btnAge80, textAge80, fieldJob, btnJob, fieldLogin, btnGoogleLogin, fieldProfile, imgEmailProfile, textName, textAdress, btnLogout, buttonDone);
    }
    // Reached only through a break from the block. getResourceName turns the failed numeric id
    // into its full name, in package:type/entry form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
