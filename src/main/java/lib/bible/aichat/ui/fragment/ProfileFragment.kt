/*
 * Shows and edits a user profile held in SharedPreferenceManager: gender, age band, job, nickname
 * and a Google sign-in account. onViewCreated reads the stored values into the views, colors them
 * from ThemeManager, then wires the click handlers. Each handler writes straight back to
 * preferences, so the preferences hold the state and the views only mirror it. Google sign-in goes
 * through an activity result launcher whose callback stores email, name and photo URL, and
 * setProfile redraws the login or profile panel from those three keys. binding may only be touched
 * between onCreateView and onDestroyView.
 */
package lib.bible.aichat.ui.fragment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import lib.bible.R
import lib.bible.ThemeManager
import lib.bible.aichat.AiChatActivity
import lib.bible.aichat.ChatViewmodel
import lib.bible.aichat.ui.dialog.AiJobBottomFragment
import lib.bible.databinding.FragmentAiProfileBinding
import lib.bible.popup.Popup
import lib.bible.utils.Extensions.textChangesToFlow
import lib.bible.utils.UiUtil
import lib.page.core.BaseApplication
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.page.core.util.Extensitons.repeatOnStarted
import lib.page.core.util.ToastUtil2
import lib.page.core.util.ViewExtensions.onThrottleClick

class ProfileFragment : Fragment() {
    /**
     * Null outside the view lifecycle: set in onCreateView and cleared in onDestroyView. The
     * binding getter throws if it is read while this is null, which is why late callbacks check
     * _binding first.
     */
    var _binding: FragmentAiProfileBinding? = null
    val binding: FragmentAiProfileBinding get() = _binding!!

    private lateinit var viewModel: ChatViewmodel
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * The gender text color list built in applyTheme. checkListener puts it back when a gender is
     * unchecked; while it is null, an unchecked label keeps whatever color it last had.
     */
    var textColorState: ColorStateList? = null

    companion object {
        const val IS_FROM_DELIVERY = "isFromDelivery"

        /**
         * The flag goes into arguments, so it survives fragment recreation. closeProfile reads it
         * to choose between popping the back stack and returning to the question screen.
         */
        fun newInstance(isFromDelivery: Boolean = false): ProfileFragment {
            val fragment = ProfileFragment()
            val args = bundleOf(
                IS_FROM_DELIVERY to isFromDelivery
            )
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 부모(host) Activity의 ViewModel을 사용할 것이라 선언
        viewModel = ViewModelProvider(requireActivity()).get(ChatViewmodel::class.java)
        _binding = FragmentAiProfileBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding views after they are
        // destroyed; any later binding access throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The age text colors set here are replaced a few calls later by applyAgeTheme inside
        // applyTheme, so the theme colors are what end up shown.
        setColors()
        // Only the exact strings MALE and FEMALE check a box; any other stored value, including
        // the empty default, leaves both unchecked. initView repeats this restore and the job
        // restore below.
        val gender = SharedPreferenceManager.getString(AiChatActivity.USER_GENDER, "")
        if (gender == "MALE") {
            binding.checkMan.isChecked = true
        } else if(gender == "FEMALE"){
            binding.checkWoman.isChecked = true
        }

        val job = SharedPreferenceManager.getString(AiChatActivity.USER_JOB, "")
        // An empty stored job shows the placeholder string instead of a blank button.
        if(job!!.isEmpty()) binding.btnJob.text = resources.getString(R.string.job_not_choice)
        else binding.btnJob.text  = job

        applyTheme()
        checkListener()
        initView()

        // 초기 적용
        setSelected(  SharedPreferenceManager.getInt(AiChatActivity.USER_AGE, 0))
        getGooleApi()
        clickListener()
        setProfile()
        setInitNameField()

        // Each pause in typing of 500 ms saves the nickname once; typing "Tom" quickly stores only
        // "Tom", not "T" and "To". Empty text is filtered out, so clearing the field keeps the
        // previously stored nickname.
        repeatOnStarted {
            binding.editName.textChangesToFlow()
                .debounce(500)
                .filter { it?.length!! > 0 }
                .onEach {
                    CLog.d("DEVTAG", "user name set $it")
                    SharedPreferenceManager.putString(AiChatActivity.USER_NICKNAME, it.toString())
                }
                .launchIn(this)
        }
    }

    /**
     * Logs each fragment's class, id, visibility, added and resumed flags and its view lifecycle
     * state, which prints null when the fragment has no view. Child fragments are listed only for
     * added fragments that have some, followed by every back stack entry and the primary
     * navigation fragment.
     */
    fun FragmentManager.dump(tag: String = "FM") {
        Log.d(tag, "---- Active fragments (${fragments.size}) ----")
        fragments.forEachIndexed { i, f ->
            Log.d(
                tag,
                "[$i] ${f::class.simpleName} id=${f.id} vis=${f.isVisible} added=${f.isAdded} resumed=${f.isResumed} " +
                        "state=${f.viewLifecycleOwnerLiveData.value?.lifecycle?.currentState}"
            )
            if (f.isAdded && f.childFragmentManager.fragments.isNotEmpty()) {
                Log.d(tag, "  └ childFragments=${f.childFragmentManager.fragments.map { it::class.simpleName }}")
            }
        }
        Log.d(tag, "---- BackStack (${backStackEntryCount}) ----")
        for (i in 0 until backStackEntryCount) {
            val e = getBackStackEntryAt(i)
            Log.d(tag, "[$i] name='${e.name}' id=${e.id}")
        }
        Log.d(tag, "primaryNavFragment = ${primaryNavigationFragment?.javaClass?.simpleName}")
    }

    /**
     * 나이(TextView)와 버튼 선택 상태를 관리하는 ColorStateList 적용
     */
    fun applyAgeTheme() {
        // 1) Age텍스트 컬러 상태 리스트 생성
        // 지원 방법: 코드로 번호 텍스트 색깔 + 선택 상태 바꾸기
        val ageStates = arrayOf(
            intArrayOf(android.R.attr.state_selected), // 선택된 상태
            intArrayOf(),                              // 기본(비선택)
        )
        // 색상: 상태 순서(state_selected, default)와 **반드시** 매칭
        val ageColors = intArrayOf(
            ThemeManager.getPrimaryColor(),           // 선택된 텍스트 PRIMARY_COLOR
            "#666666".toColorInt()                     // 비선택 기본색
        )
        // ColorStateList picks the first state set that matches. The empty set matches everything,
        // so it must come last, or selected text would never turn primary.
        val ageTextColorStateList = ColorStateList(ageStates, ageColors)

        binding.textAge10.setTextColor(ageTextColorStateList)
        binding.textAge20.setTextColor(ageTextColorStateList)
        binding.textAge30.setTextColor(ageTextColorStateList)
        binding.textAge40.setTextColor(ageTextColorStateList)
        binding.textAge50.setTextColor(ageTextColorStateList)
        binding.textAge60.setTextColor(ageTextColorStateList)
        binding.textAge70.setTextColor(ageTextColorStateList)
        binding.textAge80.setTextColor(ageTextColorStateList)

        // 2) 버튼 배경을 테마 색상이 적용된 drawable로 변경

        binding.btnAge10.background = getAgeThemeDrawable(R.drawable.bg_left_top_select)
        // The outline and fill of each background are recolored by getAgeThemeDrawable, so the
        // selected look follows the theme's primary color.
        binding.btnAge20.background = getAgeThemeDrawable(R.drawable.bg_center_select)
        binding.btnAge30.background = getAgeThemeDrawable(R.drawable.bg_center_select)
        binding.btnAge40.background = getAgeThemeDrawable(R.drawable.bg_right_top_select)
        binding.btnAge50.background = getAgeThemeDrawable(R.drawable.bg_left_bottom_select)
        binding.btnAge60.background = getAgeThemeDrawable(R.drawable.bg_center_select)
        binding.btnAge70.background = getAgeThemeDrawable(R.drawable.bg_center_select)
        binding.btnAge80.background = getAgeThemeDrawable(R.drawable.bg_right_bottom_select)


    }

    /**
     * 전체 테마 적용
     */
    fun applyTheme() {

        // 1) Gender 텍스트 컬러 상태 리스트 생성
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed),  // 눌렸을 때
            intArrayOf()                               // 기본
        )
        // These entries line up with colorStates: pressed gives the primary color, anything else
        // gives the gray.
        val colors = intArrayOf(
            ThemeManager.getPrimaryColor(),
            "#666666".toColorInt()
        )
        val textColorStateList = ColorStateList(colorStates, colors)
        // Kept so checkListener can restore the pressed/default colors when a gender is unchecked.
        textColorState = textColorStateList
        // Gender 텍스트 컬러 적용
        binding.textMan.setTextColor(textColorStateList)
        binding.textWoman.setTextColor(textColorStateList)

        applyAgeTheme()

        // 3) Gender 버튼 배경
        binding.checkMan.background = ContextCompat.getDrawable(requireContext(), ThemeManager.getGenderManBackground())
        binding.checkWoman.background = ContextCompat.getDrawable(requireContext(), ThemeManager.getGenderWomanBackground())

        // 4) 상단 영역 배경색
        binding.fieldTop.setBackgroundColor(ThemeManager.getAppBarColor())


        // Reuses the pressed/default states: pressed uses the app bar selected color and default
        // uses the plain app bar color.
        val buttonDoneTintCsl = ColorStateList(
            colorStates,
            intArrayOf(ThemeManager.getAppBarSelColor(), ThemeManager.getAppBarColor())
        )
        binding.buttonDone.backgroundTintList = buttonDoneTintCsl
    }

    /**
     * 체크 상태에 따라 Gender 텍스트 색상 변경
     */
    fun checkListener() {
        // These listeners only recolor the labels. Storing the gender happens in setGenderBtn.
        binding.checkMan.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.textMan.setTextColor(ThemeManager.getPrimaryColor())
            } else {
                textColorState?.let {
                    binding.textMan.setTextColor(it)
                }
            }
        }
        binding.checkWoman.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.textWoman.setTextColor(ThemeManager.getPrimaryColor())
            } else {
                textColorState?.let {
                    binding.textWoman.setTextColor(it)
                }
            }
        }
    }

    /**
     * Toggles one age band. Example: with 20 selected, tapping 30 clears all buttons, selects 30
     * and stores 30. Tapping 30 again deselects it and stores 0, which setSelected later treats as
     * no choice.
     */
    fun clickAge(age: Int, view: View) {
        val targetView = view

        if (!targetView.isSelected) {
            resetAll()
            setSelected(age)
            SharedPreferenceManager.putInt(AiChatActivity.USER_AGE, age)
        } else {
            targetView.isSelected = false
            SharedPreferenceManager.putInt(AiChatActivity.USER_AGE, 0)
        }
    }

    fun clickListener() {
        // The sheet is shown on the activity's fragment manager under a tag that the lookup below
        // relies on. selectJob only updates the button text; this fragment writes no USER_JOB
        // value itself.
        binding.btnJob.setOnClickListener {
            activity?.supportFragmentManager?.let {
                AiJobBottomFragment.newInstance { s -> selectJob(s) }
                    .show(it, "JobSelectDialog")
            }
        }
        // A sheet that was open when the screen turned comes back without its callback
        (activity?.supportFragmentManager?.findFragmentByTag("JobSelectDialog") as? AiJobBottomFragment)?.onDismiss = { s -> selectJob(s) }
        // Both gender buttons go through setGenderBtn, which makes the two checkboxes act as a
        // pair that can also end with neither checked.
        binding.btnMan.setOnClickListener { setGenderBtn(true) }
        binding.btnWoman.setOnClickListener { setGenderBtn(false) }
        binding.btnAge10.onThrottleClick { clickAge(10, it) }
        binding.btnAge20.onThrottleClick { clickAge(20, it) }
        binding.btnAge30.onThrottleClick { clickAge(30, it) }
        binding.btnAge40.onThrottleClick { clickAge(40, it) }
        binding.btnAge50.onThrottleClick { clickAge(50, it) }
        binding.btnAge60.onThrottleClick { clickAge(60, it) }
        binding.btnAge70.onThrottleClick { clickAge(70, it) }
        binding.btnAge80.onThrottleClick { clickAge(80, it) }
        binding.buttonDone.onThrottleClick { showSaveToast() }
        binding.btnClose.onThrottleClick { closeProfile() }
        binding.btnGoogleLogin.onThrottleClick { signIn() }
        // Sign-out runs only after the user confirms the popup; actionYes is the only answer
        // handled.
        binding.btnLogout.onThrottleClick{
            val title = resources.getString(R.string.title_ai_profile_logout)
            Popup.showTextAlert(title,object : Popup.Listener2Button{
                override fun actionYes() {
                    signOut()
                }

            })
        }

    }


    /**
     * Repeats the gender and job restore already done in onViewCreated; running it again sets the
     * same values.
     */
    fun initView() {
        val gender = SharedPreferenceManager.getString(AiChatActivity.USER_GENDER, "")
        if (gender == "MALE") {
            binding.checkMan.isChecked = true
        } else if(gender == "FEMALE"){
            binding.checkWoman.isChecked = true
        }

        val job = SharedPreferenceManager.getString(AiChatActivity.USER_JOB, "")
        if(job!!.isEmpty()) binding.btnJob.text = resources.getString(R.string.job_not_choice)
        else binding.btnJob.text  = job
    }

    /**
     * Uses fixed hex colors rather than ThemeManager, with selected first and default last, as in
     * applyAgeTheme.
     */
    fun setColors() {
        val colors = intArrayOf(
            Color.parseColor("#7658f0"),
            Color.parseColor("#666666")
        )
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colorStateList = ColorStateList(states, colors)

        binding.textAge10.setTextColor(colorStateList)
        binding.textAge20.setTextColor(colorStateList)
        binding.textAge30.setTextColor(colorStateList)
        binding.textAge40.setTextColor(colorStateList)
        binding.textAge50.setTextColor(colorStateList)
        binding.textAge60.setTextColor(colorStateList)
        binding.textAge70.setTextColor(colorStateList)
        binding.textAge80.setTextColor(colorStateList)
    }

    fun setGender(value: String) {
        SharedPreferenceManager.putString(AiChatActivity.USER_GENDER, value)
    }

    /**
     * Example: with woman checked, tapping man unchecks woman, checks man and stores
     * USER_GENDER_MAN. Tapping man again unchecks it and stores an empty string. Because the
     * restore in onViewCreated compares against the literal MALE and FEMALE, the constants must
     * hold those values for the choice to come back.
     */
    fun setGenderBtn(clickTargetIsMan: Boolean) {
        val (checkedView, uncheckedView) = if (clickTargetIsMan) {
            binding.checkMan to binding.checkWoman
        } else {
            binding.checkWoman to binding.checkMan
        }

        val wasChecked = checkedView.isChecked

        if (!wasChecked) {
            // 선택하려는 버튼이 안 선택 상태면 다른 버튼 해제 후 선택
            uncheckedView.isChecked = false
            checkedView.isChecked = true
            setGender( if(clickTargetIsMan) AiChatActivity.USER_GENDER_MAN else AiChatActivity.USER_GENDER_WOMAN)

        } else {
            // 이미 선택된 경우 해제
            checkedView.isChecked = false
            SharedPreferenceManager.putString(AiChatActivity.USER_GENDER, "")
        }
    }

    /**
     * Clears every button first, so at most one age button is ever selected. bringToFront raises
     * the chosen button above its siblings in the parent, so it is drawn on top of them.
     */
    fun setSelected(userAge: Int) {
        // 모든 버튼 해제
        resetAll()

        when (userAge) {
            10 -> {
                binding.btnAge10.bringToFront()
                binding.btnAge10.isSelected = true
            }
            20 -> {
                binding.btnAge20.bringToFront()
                binding.btnAge20.isSelected = true
            }
            30 -> {
                binding.btnAge30.bringToFront()
                binding.btnAge30.isSelected = true
            }
            40 -> {
                binding.btnAge40.bringToFront()
                binding.btnAge40.isSelected = true
            }
            50 -> {
                binding.btnAge50.bringToFront()
                binding.btnAge50.isSelected = true
            }
            60 -> {
                binding.btnAge60.bringToFront()
                binding.btnAge60.isSelected = true
            }
            70 -> {
                binding.btnAge70.bringToFront()
                binding.btnAge70.isSelected = true
            }
            80 -> {
                binding.btnAge80.bringToFront()
                binding.btnAge80.isSelected = true
            }
        }
    }
    fun resetAll() {
        binding.btnAge10.isSelected = false
        binding.btnAge20.isSelected = false
        binding.btnAge30.isSelected = false
        binding.btnAge40.isSelected = false
        binding.btnAge50.isSelected = false
        binding.btnAge60.isSelected = false
        binding.btnAge70.isSelected = false
        binding.btnAge80.isSelected = false
    }

    fun selectJob(job: String) {
        binding.btnJob.text = job
    }

    /**
     * Must run before signIn or signOut, since both use the lateinit client. onViewCreated calls
     * it before clickListener wires the buttons. Requesting an ID token with the web client id
     * makes the returned account carry a token for that client.
     */
    fun getGooleApi() {
        // Configure sign-in to request the user's ID, email address, and basic
// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestIdToken(BaseApplication.getWebClientId())
            .build()

// Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    /**
     * Registered as a property initializer, so it is set up while the fragment is being created,
     * as registerForActivityResult requires. The callback also runs when the user cancels; that
     * gives a failed task, which handleSignInResult only logs.
     */
    private val getResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(it.data)
        handleSignInResult(task)
    }

    // 로그인
    private fun signIn() {
        val signInIntent = googleSignInClient.signInIntent
        getResult.launch(signInIntent)
    }

    // 로그아웃
    private fun signOut() {
        // The three account keys are cleared only when sign-out succeeds; nickname, gender, age
        // and job stay stored. The _binding check avoids touching views if the callback arrives
        // after the view is gone.
        googleSignInClient.signOut()
            .addOnCompleteListener {
                if(it.isSuccessful){
                    SharedPreferenceManager.putString(AiChatActivity.USER_ADDRESS, "")
                    SharedPreferenceManager.putString(AiChatActivity.USER_NAME, "")
                    SharedPreferenceManager.putString(AiChatActivity.USER_PHOTO_URL, "")
                    if (_binding != null) setProfile()
                }
            }
    }

    /**
     * getResult throws ApiException when sign-in failed, and that case is only logged. Missing
     * account fields are stored as empty strings, so an account without a photo URL still leaves
     * setProfile showing the login panel.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)
            SharedPreferenceManager.putString(AiChatActivity.USER_ADDRESS, account?.email ?: "")
            SharedPreferenceManager.putString(AiChatActivity.USER_NAME, account?.displayName ?: "")
            SharedPreferenceManager.putString(AiChatActivity.USER_PHOTO_URL, account?.photoUrl?.toString() ?: "")
            setProfile()

        }catch (e: ApiException) {
            CLog.w("DEVTAG_0627", "GoogleSignIn signInResult:failed code=" + e.statusCode)
        }

    }


    /**
     * The profile panel shows only when all three stored values are non-empty; any empty one shows
     * the login panel and hides logout. The cast needs fieldJob to sit in a LinearLayout.
     * Reassigning the mutated params makes the layout pick up the new margins: 0 bottom when
     * signed in, 66dp when signed out.
     */
    fun setProfile(){
        val email = SharedPreferenceManager.getString(AiChatActivity.USER_ADDRESS, "")
        val name = SharedPreferenceManager.getString(AiChatActivity.USER_NAME, "")
        val imgUrl = SharedPreferenceManager.getString(AiChatActivity.USER_PHOTO_URL, "")
        val layoutParams = binding.fieldJob.layoutParams as LinearLayout.LayoutParams

        if(email!!.isNotEmpty() && name!!.isNotEmpty() && imgUrl!!.isNotEmpty()){
            binding.fieldLogin.visibility  = View.GONE
            binding.fieldProfile.visibility  = View.VISIBLE
            Glide.with(requireContext())
                .load(imgUrl)
                .placeholder(R.drawable.bg_profile_sample)
                .into(binding.imgEmailProfile)
            binding.textAdress.text = email
            binding.textName.text = name
            binding.btnLogout.visibility = View.VISIBLE
            layoutParams.setMargins(0, UiUtil.dpToPx(12), 0, 0)
            binding.fieldJob.layoutParams = layoutParams
        }else{
            binding.fieldLogin.visibility  = View.VISIBLE
            binding.fieldProfile.visibility  = View.GONE
            binding.btnLogout.visibility  = View.GONE
            layoutParams.setMargins(0, UiUtil.dpToPx(12), 0, UiUtil.dpToPx(66))
            binding.fieldJob.layoutParams = layoutParams
        }
    }

    /**
     * The field is left untouched when no nickname is stored, so the layout's own initial text
     * stays.
     */
    fun setInitNameField(){
        val name = SharedPreferenceManager.getString(AiChatActivity.USER_NICKNAME, "")
        if(name!!.isNotEmpty()){
            binding.editName.setText(name)
        }
    }

    /**
     * Three exits: an activity started with isProfile true is finished. Otherwise, inside
     * AiChatActivity, the back stack is popped when the fragment was created with isFromDelivery,
     * and callQuestionFragmet is called when it was not. In any other activity nothing happens.
     */
    private fun closeProfile(){
        if (activity?.intent?.getBooleanExtra("isProfile", false) == true) {
            activity?.finish()
            return
        }
        CLog.e("DEVTAG_0627","closeProfile called")
        val activity = activity
        if(activity is AiChatActivity){
            if((arguments?.getBoolean(IS_FROM_DELIVERY) == true))
            {
                CLog.e("DEVTAG_0627","IS_FROM_DELIVERY called")
                activity.supportFragmentManager.popBackStack()
            }else{
                activity.callQuestionFragmet(this)
            }
        }
    }

    /**
     * Hides the keyboard and shows a toast. Every value was already written to preferences when it
     * changed, so this saves nothing itself.
     */
    private fun showSaveToast(){
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.editName.getWindowToken(), 0)
        ToastUtil2.messageTop(resources.getString(R.string.my_delivery_edit_save_toast), 0)
    }

    /**
     * Recolors the selector's first child: a 2dp stroke in the primary color and a fill of the
     * same color at alpha 26 of 255, about 10%. The first item of the selector must be a shape, or
     * the cast to GradientDrawable throws. Which state that item draws depends on the item order
     * in the drawable XML. Any drawable that is not a StateListDrawable is returned unchanged.
     */
    fun getAgeThemeDrawable(drawableResId: Int): Drawable? {
        // 1) 원본 selector drawable 가져오기
        val sel = ContextCompat.getDrawable(requireContext(), drawableResId)

        if (sel is StateListDrawable) {
            // 2) DrawableContainerState 캐스팅 & 자식 배열 추출
            val containerState = sel.constantState
                    as? DrawableContainer.DrawableContainerState
            val children = containerState?.children ?: arrayOf()

            // 3) 첫 번째 자식 GradientDrawable 수정
            (children[0] as GradientDrawable).apply {
                // 테두리
                setStroke(UiUtil.dpToPx(2), ThemeManager.getPrimaryColor())
            }

            // 4) 내부 채움 색상도 동일한 PRIMARY 색상에 불투명도 10% 정도로 적용
            (children[0] as GradientDrawable).setColor(
                ColorUtils.setAlphaComponent(ThemeManager.getPrimaryColor(), 26) /* 0x1A = 26 → 10% */
            )
        }

        return sel
    }

}
