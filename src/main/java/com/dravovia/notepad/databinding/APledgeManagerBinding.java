/*
 * Wires the views of layout a_pledge_manager into one object of typed, final references, so
 * callers reach each widget without doing their own lookups. Both inflate methods inflate that
 * layout and hand its root to bind. bind finds every listed id under the root in a fixed order and
 * passes the results to the private constructor. The first id that finds nothing stops the lookups
 * and ends in a NullPointerException naming that id, so every field of a returned binding is
 * non-null. Nothing changes after construction; the binding only keeps references to views that
 * belong to the inflated tree.
 */
package com.dravovia.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dravovia.notepad.R;
import com.dravovia.notepad.adapter.hander.HeaderRecyclerView;

/**
 * Instances come only from bind, since the constructor is private; getRoot satisfies ViewBinding,
 * and the public fields give direct access to views inside the root.
 */
public final class APledgeManagerBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind fills it by casting the view it was given, so
   * that view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Id a_debtor_cl_debtor: bind searches the whole tree under the root, so ids with a different
   * prefix are found the same way as the a_pledge_manager ones.
   */
  @NonNull
  public final ConstraintLayout aDebtorClDebtor;

  @NonNull
  public final TextView aDebtorTvAddPledge;

  @NonNull
  public final TextView aDebtorTvAllDebtMoney;

  @NonNull
  public final ImageView aPledgeBack;

  @NonNull
  public final CheckBox aPledgeCbAllUser;

  @NonNull
  public final TextView aPledgeManagerAll;

  @NonNull
  public final Button aPledgeManagerBtnCommit;

  @NonNull
  public final CheckBox aPledgeManagerCbAllLog;

  @NonNull
  public final ConstraintLayout aPledgeManagerClPledgeBack;

  @NonNull
  public final ConstraintLayout aPledgeManagerClTemporary;

  @NonNull
  public final ConstraintLayout aPledgeManagerClTitle;

  @NonNull
  public final EditText aPledgeManagerEdtFindName;

  /**
   * Bound from its own id, separate from the one behind aPledgeManagerEdtFindName, so the two
   * fields refer to whichever views carry those two ids.
   */
  @NonNull
  public final EditText aPledgeManagerEdtFindName2;

  @NonNull
  public final ImageView aPledgeManagerImgLine;

  @NonNull
  public final LinearLayout aPledgeManagerLlFindAll;

  @NonNull
  public final LinearLayout aPledgeManagerLlPledgeInfo;

  @NonNull
  public final LinearLayout aPledgeManagerLlToday;

  @NonNull
  public final RadioButton aPledgeManagerRbLog;

  @NonNull
  public final RadioButton aPledgeManagerRbPledge;

  /**
   * Typed as plain RecyclerView, while the three lists after it are typed HeaderRecyclerView;
   * changing a widget's class in the layout means changing its field type here and its local in
   * bind to match.
   */
  @NonNull
  public final RecyclerView aPledgeManagerRecyclerCount;

  /**
   * The lookup in bind assigns findViewById's inferred generic result to this type, so the view
   * under this id must be a HeaderRecyclerView or a subclass of it.
   */
  @NonNull
  public final HeaderRecyclerView aPledgeManagerRecyclerCountDetail;

  @NonNull
  public final HeaderRecyclerView aPledgeManagerRecyclerLog;

  @NonNull
  public final HeaderRecyclerView aPledgeManagerRecyclerUser;

  @NonNull
  public final RadioGroup aPledgeManagerRgDateType;

  @NonNull
  public final TextView aPledgeManagerTbInputMoney;

  @NonNull
  public final TextView aPledgeManagerTv1;

  @NonNull
  public final TextView aPledgeManagerTvFindTime;

  @NonNull
  public final TextView aPledgeManagerTvHint;

  @NonNull
  public final TextView aPledgeManagerTvPledgeInfoAllNumber;

  @NonNull
  public final TextView aPledgeManagerTvPledgeInfoOut;

  @NonNull
  public final TextView aPledgeManagerTvPledgeInfoResidual;

  @NonNull
  public final TextView aPledgeManagerTvTemporaryName;

  @NonNull
  public final TextView aPledgeManagerTvTemporaryNumber;

  @NonNull
  public final TextView aPledgeManagerTvUserName;

  /**
   * Declared as plain View, so the lookup accepts any widget class under a_pledge_manager_view1,
   * and callers get only View methods unless they cast.
   */
  @NonNull
  public final View aPledgeManagerView1;

  /**
   * Comes from id pledge_total_tv_detailCount and is the last lookup in bind, so it is reached
   * only when every earlier id was found.
   */
  @NonNull
  public final TextView pledgeTotalTvDetailCount;

  /**
   * Parameters are positional and many share a type, fourteen of them TextView, so swapping two
   * same-typed arguments in the call from bind still compiles but puts a view in the wrong field;
   * keep that call in this exact order.
   */
  private APledgeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aDebtorClDebtor, @NonNull TextView aDebtorTvAddPledge,
      @NonNull TextView aDebtorTvAllDebtMoney, @NonNull ImageView aPledgeBack,
      @NonNull CheckBox aPledgeCbAllUser, @NonNull TextView aPledgeManagerAll,
      @NonNull Button aPledgeManagerBtnCommit, @NonNull CheckBox aPledgeManagerCbAllLog,
      @NonNull ConstraintLayout aPledgeManagerClPledgeBack,
      @NonNull ConstraintLayout aPledgeManagerClTemporary,
      @NonNull ConstraintLayout aPledgeManagerClTitle, @NonNull EditText aPledgeManagerEdtFindName,
      @NonNull EditText aPledgeManagerEdtFindName2, @NonNull ImageView aPledgeManagerImgLine,
      @NonNull LinearLayout aPledgeManagerLlFindAll,
      @NonNull LinearLayout aPledgeManagerLlPledgeInfo, @NonNull LinearLayout aPledgeManagerLlToday,
      @NonNull RadioButton aPledgeManagerRbLog, @NonNull RadioButton aPledgeManagerRbPledge,
      @NonNull RecyclerView aPledgeManagerRecyclerCount,
      @NonNull HeaderRecyclerView aPledgeManagerRecyclerCountDetail,
      @NonNull HeaderRecyclerView aPledgeManagerRecyclerLog,
      @NonNull HeaderRecyclerView aPledgeManagerRecyclerUser,
      @NonNull RadioGroup aPledgeManagerRgDateType, @NonNull TextView aPledgeManagerTbInputMoney,
      @NonNull TextView aPledgeManagerTv1, @NonNull TextView aPledgeManagerTvFindTime,
      @NonNull TextView aPledgeManagerTvHint, @NonNull TextView aPledgeManagerTvPledgeInfoAllNumber,
      @NonNull TextView aPledgeManagerTvPledgeInfoOut,
      @NonNull TextView aPledgeManagerTvPledgeInfoResidual,
      @NonNull TextView aPledgeManagerTvTemporaryName,
      @NonNull TextView aPledgeManagerTvTemporaryNumber, @NonNull TextView aPledgeManagerTvUserName,
      @NonNull View aPledgeManagerView1, @NonNull TextView pledgeTotalTvDetailCount) {
    // Each assignment only stores the reference; nothing here checks for null, because bind has
    // already ruled null out for every argument before calling.
    this.rootView = rootView;
    this.aDebtorClDebtor = aDebtorClDebtor;
    this.aDebtorTvAddPledge = aDebtorTvAddPledge;
    this.aDebtorTvAllDebtMoney = aDebtorTvAllDebtMoney;
    this.aPledgeBack = aPledgeBack;
    this.aPledgeCbAllUser = aPledgeCbAllUser;
    this.aPledgeManagerAll = aPledgeManagerAll;
    this.aPledgeManagerBtnCommit = aPledgeManagerBtnCommit;
    this.aPledgeManagerCbAllLog = aPledgeManagerCbAllLog;
    this.aPledgeManagerClPledgeBack = aPledgeManagerClPledgeBack;
    this.aPledgeManagerClTemporary = aPledgeManagerClTemporary;
    this.aPledgeManagerClTitle = aPledgeManagerClTitle;
    this.aPledgeManagerEdtFindName = aPledgeManagerEdtFindName;
    this.aPledgeManagerEdtFindName2 = aPledgeManagerEdtFindName2;
    this.aPledgeManagerImgLine = aPledgeManagerImgLine;
    this.aPledgeManagerLlFindAll = aPledgeManagerLlFindAll;
    this.aPledgeManagerLlPledgeInfo = aPledgeManagerLlPledgeInfo;
    this.aPledgeManagerLlToday = aPledgeManagerLlToday;
    this.aPledgeManagerRbLog = aPledgeManagerRbLog;
    this.aPledgeManagerRbPledge = aPledgeManagerRbPledge;
    this.aPledgeManagerRecyclerCount = aPledgeManagerRecyclerCount;
    this.aPledgeManagerRecyclerCountDetail = aPledgeManagerRecyclerCountDetail;
    this.aPledgeManagerRecyclerLog = aPledgeManagerRecyclerLog;
    this.aPledgeManagerRecyclerUser = aPledgeManagerRecyclerUser;
    this.aPledgeManagerRgDateType = aPledgeManagerRgDateType;
    this.aPledgeManagerTbInputMoney = aPledgeManagerTbInputMoney;
    this.aPledgeManagerTv1 = aPledgeManagerTv1;
    this.aPledgeManagerTvFindTime = aPledgeManagerTvFindTime;
    this.aPledgeManagerTvHint = aPledgeManagerTvHint;
    this.aPledgeManagerTvPledgeInfoAllNumber = aPledgeManagerTvPledgeInfoAllNumber;
    this.aPledgeManagerTvPledgeInfoOut = aPledgeManagerTvPledgeInfoOut;
    this.aPledgeManagerTvPledgeInfoResidual = aPledgeManagerTvPledgeInfoResidual;
    this.aPledgeManagerTvTemporaryName = aPledgeManagerTvTemporaryName;
    this.aPledgeManagerTvTemporaryNumber = aPledgeManagerTvTemporaryNumber;
    this.aPledgeManagerTvUserName = aPledgeManagerTvUserName;
    this.aPledgeManagerView1 = aPledgeManagerView1;
    this.pledgeTotalTvDetailCount = pledgeTotalTvDetailCount;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout and returns the same stored root on
   * every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from, so the
   * layout_ attributes on the layout's root element are not applied; use the three-argument form
   * when a container is known.
   */
  @NonNull
  public static APledgeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APledgeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; the parent is
    // still passed so layout parameters are generated for it, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.a_pledge_manager, parent, false);
    // attachToParent true needs a non-null parent: with parent null, the addView call throws
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after addView does not change the lookups, since they search only the subtree under
    // root, not the parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every listed id somewhere in its subtree;
   * findViewById also checks rootView itself, and returns one match when an id repeats.
   */
  @NonNull
  public static APledgeManagerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported after the block.
    int id;
    // The labeled block lets one break at any failed lookup skip the constructor call and fall
    // through to the single throw at the end.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that failed;
      // for example, if the first two ids resolve and a_debtor_tv_allDebtMoney does not, the break
      // at that check leaves id set to it and the remaining 33 lookups never run.
      id = R.id.a_debtor_cl_debtor;
      ConstraintLayout aDebtorClDebtor = rootView.findViewById(id);
      if (aDebtorClDebtor == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_addPledge;
      TextView aDebtorTvAddPledge = rootView.findViewById(id);
      if (aDebtorTvAddPledge == null) {
        break missingId;
      }

      id = R.id.a_debtor_tv_allDebtMoney;
      TextView aDebtorTvAllDebtMoney = rootView.findViewById(id);
      if (aDebtorTvAllDebtMoney == null) {
        break missingId;
      }

      id = R.id.a_pledge_back;
      ImageView aPledgeBack = rootView.findViewById(id);
      if (aPledgeBack == null) {
        break missingId;
      }

      id = R.id.a_pledge_cb_all_user;
      CheckBox aPledgeCbAllUser = rootView.findViewById(id);
      if (aPledgeCbAllUser == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_all;
      TextView aPledgeManagerAll = rootView.findViewById(id);
      if (aPledgeManagerAll == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_btn_commit;
      Button aPledgeManagerBtnCommit = rootView.findViewById(id);
      if (aPledgeManagerBtnCommit == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_cb_allLog;
      CheckBox aPledgeManagerCbAllLog = rootView.findViewById(id);
      if (aPledgeManagerCbAllLog == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_cl_pledgeBack;
      ConstraintLayout aPledgeManagerClPledgeBack = rootView.findViewById(id);
      if (aPledgeManagerClPledgeBack == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_cl_temporary;
      ConstraintLayout aPledgeManagerClTemporary = rootView.findViewById(id);
      if (aPledgeManagerClTemporary == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_cl_title;
      ConstraintLayout aPledgeManagerClTitle = rootView.findViewById(id);
      if (aPledgeManagerClTitle == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_edt_findName;
      EditText aPledgeManagerEdtFindName = rootView.findViewById(id);
      if (aPledgeManagerEdtFindName == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_edt_findName2;
      EditText aPledgeManagerEdtFindName2 = rootView.findViewById(id);
      if (aPledgeManagerEdtFindName2 == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_img_line;
      ImageView aPledgeManagerImgLine = rootView.findViewById(id);
      if (aPledgeManagerImgLine == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_ll_findAll;
      LinearLayout aPledgeManagerLlFindAll = rootView.findViewById(id);
      if (aPledgeManagerLlFindAll == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_ll_pledgeInfo;
      LinearLayout aPledgeManagerLlPledgeInfo = rootView.findViewById(id);
      if (aPledgeManagerLlPledgeInfo == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_ll_today;
      LinearLayout aPledgeManagerLlToday = rootView.findViewById(id);
      if (aPledgeManagerLlToday == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_rb_log;
      RadioButton aPledgeManagerRbLog = rootView.findViewById(id);
      if (aPledgeManagerRbLog == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_rb_pledge;
      RadioButton aPledgeManagerRbPledge = rootView.findViewById(id);
      if (aPledgeManagerRbPledge == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_recycler_count;
      // findViewById's generic result is assigned straight to this typed local, so a view of
      // another class under this id throws ClassCastException here instead of returning null and
      // reaching the break.
      RecyclerView aPledgeManagerRecyclerCount = rootView.findViewById(id);
      if (aPledgeManagerRecyclerCount == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_recycler_countDetail;
      HeaderRecyclerView aPledgeManagerRecyclerCountDetail = rootView.findViewById(id);
      if (aPledgeManagerRecyclerCountDetail == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_recycler_log;
      HeaderRecyclerView aPledgeManagerRecyclerLog = rootView.findViewById(id);
      if (aPledgeManagerRecyclerLog == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_recycler_user;
      HeaderRecyclerView aPledgeManagerRecyclerUser = rootView.findViewById(id);
      if (aPledgeManagerRecyclerUser == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_rg_dateType;
      RadioGroup aPledgeManagerRgDateType = rootView.findViewById(id);
      if (aPledgeManagerRgDateType == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tb_inputMoney;
      TextView aPledgeManagerTbInputMoney = rootView.findViewById(id);
      if (aPledgeManagerTbInputMoney == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv1;
      TextView aPledgeManagerTv1 = rootView.findViewById(id);
      if (aPledgeManagerTv1 == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_findTime;
      TextView aPledgeManagerTvFindTime = rootView.findViewById(id);
      if (aPledgeManagerTvFindTime == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_hint;
      TextView aPledgeManagerTvHint = rootView.findViewById(id);
      if (aPledgeManagerTvHint == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_pledgeInfoAllNumber;
      TextView aPledgeManagerTvPledgeInfoAllNumber = rootView.findViewById(id);
      if (aPledgeManagerTvPledgeInfoAllNumber == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_pledgeInfoOut;
      TextView aPledgeManagerTvPledgeInfoOut = rootView.findViewById(id);
      if (aPledgeManagerTvPledgeInfoOut == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_pledgeInfoResidual;
      TextView aPledgeManagerTvPledgeInfoResidual = rootView.findViewById(id);
      if (aPledgeManagerTvPledgeInfoResidual == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_temporaryName;
      TextView aPledgeManagerTvTemporaryName = rootView.findViewById(id);
      if (aPledgeManagerTvTemporaryName == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_temporaryNumber;
      TextView aPledgeManagerTvTemporaryNumber = rootView.findViewById(id);
      if (aPledgeManagerTvTemporaryNumber == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_tv_userName;
      TextView aPledgeManagerTvUserName = rootView.findViewById(id);
      if (aPledgeManagerTvUserName == null) {
        break missingId;
      }

      id = R.id.a_pledge_manager_view1;
      View aPledgeManagerView1 = rootView.findViewById(id);
      if (aPledgeManagerView1 == null) {
        break missingId;
      }

      id = R.id.pledge_total_tv_detailCount;
      TextView pledgeTotalTvDetailCount = rootView.findViewById(id);
      if (pledgeTotalTvDetailCount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout, even when every id was found; the arguments must follow the
      // constructor's parameter order.
      return new APledgeManagerBinding((ConstraintLayout) rootView, aDebtorClDebtor,
          aDebtorTvAddPledge, aDebtorTvAllDebtMoney, aPledgeBack, aPledgeCbAllUser,
          aPledgeManagerAll, aPledgeManagerBtnCommit, aPledgeManagerCbAllLog,
          aPledgeManagerClPledgeBack, aPledgeManagerClTemporary, aPledgeManagerClTitle,
          aPledgeManagerEdtFindName, aPledgeManagerEdtFindName2, aPledgeManagerImgLine,
          aPledgeManagerLlFindAll, aPledgeManagerLlPledgeInfo, aPledgeManagerLlToday,
          aPledgeManagerRbLog, aPledgeManagerRbPledge, aPledgeManagerRecyclerCount,
          aPledgeManagerRecyclerCountDetail, aPledgeManagerRecyclerLog, aPledgeManagerRecyclerUser,
          aPledgeManagerRgDateType, aPledgeManagerTbInputMoney, aPledgeManagerTv1,
          aPledgeManagerTvFindTime, aPledgeManagerTvHint, aPledgeManagerTvPledgeInfoAllNumber,
          aPledgeManagerTvPledgeInfoOut, aPledgeManagerTvPledgeInfoResidual,
          aPledgeManagerTvTemporaryName, aPledgeManagerTvTemporaryNumber, aPledgeManagerTvUserName,
          aPledgeManagerView1, pledgeTotalTvDetailCount);
    }
    // Only reached through a break, so id holds the first lookup that came back null.
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.dravovia.notepad:id/a_pledge_back" if the back image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from above; callers of either
    // inflate method can see this exception too, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
