/*
 * Runs one round of a timed multiple-choice quiz per activity instance. onCreate parses every
 * question from a raw XML resource, then loadLayout binds the views, redraws the wrong-answer
 * marks, places a random question in random answer slots and starts a countdown. A tap on an
 * answer, or the timer running out, goes to isCorrect, which updates stored time, coins and score,
 * marks a miss and opens a dialog. That dialog's next button either relaunches this activity for
 * another question or, after three misses, moves to the leaderboard. Three lifelines costing 100
 * coins each hide two wrong answers, swap the question by relaunching, or show audience
 * percentages. Progress across questions lives in static Commons fields and in Preference values,
 * because each new question is a new activity instance.
 */
package com.talralor.twilightquiz.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talralor.R;
import com.talralor.twilightquiz.TwilightQuizApplication;
import com.talralor.twilightquiz.base.CommonActivity;
import com.talralor.twilightquiz.commons.Commons;
import com.talralor.twilightquiz.preference.Preference;
import com.talralor.twilightquiz.utils.AnswerDialog;
import com.talralor.twilightquiz.utils.QuestionModel;
import com.talralor.twilightquiz.utils.QuestionsParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The activity is its own click listener, so onClick dispatches on the view id for everything
 * registered in loadLayout; ids not in the switch, such as the answer rows and header views, fall
 * to default and do nothing.
 */
public class GameActivity extends CommonActivity implements View.OnClickListener {
	
	private TextView ui_txvTimer;
	private TextView ui_txvHeaderScore;
	private TextView ui_txvHeaderCoin;
	private TextView ui_txvPolaCoin;
	private TextView ui_txvZamenaCoin;
	private TextView ui_txvPublikaCoin;
	private TextView ui_txvQuestion;
	private TextView ui_txvProA;
	private TextView ui_txvProB;
	private TextView ui_txvProC;
	private TextView ui_txvProD;
	private ImageView ui_imvCorrect1;
	private ImageView ui_imvCorrect2;
	private ImageView ui_imvCorrect3;
	private ImageView ui_imvSetting;
	private LinearLayout ui_lltAns1;
	private LinearLayout ui_lltAns2;
	private LinearLayout ui_lltAns3;
	private LinearLayout ui_lltAns4;
	private TextView ui_txvAnswer1;
	private TextView ui_txvAnswer2;
	private TextView ui_txvAnswer3;
	private TextView ui_txvAnswer4;
	private Button ui_btnPola;
	private Button ui_btnZamena;
	private Button ui_btnPublika;
	/**
	 * ansList, ansRowList and proList are parallel: index 0 to 3 is the same answer slot in each,
	 * so _correct, _removed1 and _removed2 index all three.
	 */
	private ArrayList<TextView> ansList;
	private ArrayList<LinearLayout> ansRowList;
	private ArrayList<TextView> proList;
	
	/**
	 * Drawn by setQuestion; isCorrect compares the tapped text with its correct answer, and
	 * audience reads its level and wrong-answer count.
	 */
	private QuestionModel currentQuestion;
	/**
	 * Started at the end of loadLayout; cancelled on an answer tap and in onDestroy so it cannot
	 * grade the question again.
	 */
	private CountDownTimer _countDownTimer;
	private Random _random;
	private ArrayList<QuestionModel> allQuestions = null;
	InterstitialAd _interstitialAd;
	private AnswerDialog _answerDialog;

	
	private Typeface typeface1, typeface2;
	private int _coins;
	/**
	 * Slot index, 0 to 3, holding the correct answer of the current question.
	 */
	private int _correct;
	/**
	 * Slots hidden by fifty_fifty; audience skips them when it hands out percentages.
	 */
	private int _removed1;
	private int _removed2;
	/**
	 * Last value returned by getRandom; setQuestion also uses it as the question index.
	 */
	private int _result;
	/**
	 * Set by fifty_fifty and cleared by setQuestion; audience uses it to give the whole remainder
	 * to the single wrong slot left.
	 */
	private boolean fiftyCurrent = false;
	public static final boolean isMute = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		
		// Questions must be loaded first, because loadLayout ends by calling setQuestion, which
		// reads allQuestions.
		loadQuestion();
		loadLayout();				
	}
	
	public void loadLayout(){
		// The ad objects are made once per instance; the same AdRequest feeds the banner and the
		// interstitial shown when a game ends.
		if(_interstitialAd == null){
			_interstitialAd = new InterstitialAd(this);
			_interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
			_interstitialAd.loadAd(adRequest);
		}
		
		_coins = Commons._headerCoin;
		
		typeface1 = Typeface.createFromAsset(getAssets(),"RobotoCondensed-Bold.ttf");
		typeface2 = Typeface.createFromAsset(getAssets(), "Roboto-Black.ttf");
		// Each question starts its time count at zero; the timer adds one per tick and isCorrect
		// adds the total to the stored timeCount.
		Commons._timeCount = 0;
		ui_txvTimer = (TextView) findViewById(R.id.txv_timer);
		ui_txvHeaderCoin = (TextView) findViewById(R.id.txv_headerCoin);
		// Header counts come from stored preferences rather than from Commons, so they show the
		// persisted totals.
		ui_txvHeaderCoin.setText(String.valueOf(Preference.getInstance().getValue(this, "header_coin", 0)));
		ui_txvHeaderCoin.setOnClickListener(this);
		ui_txvHeaderScore = (TextView) findViewById(R.id.txv_headerScore);
		ui_txvHeaderScore.setText(String.valueOf(Preference.getInstance().getValue(this, "score", 0)));
		ui_txvHeaderScore.setOnClickListener(this);
		ui_txvQuestion = (TextView) findViewById(R.id.txv_Question);
		ui_txvQuestion.setTypeface(typeface2);
		ui_lltAns1 = (LinearLayout) findViewById(R.id.llt_ans1);
		ui_lltAns1.setOnClickListener(this);
		ui_lltAns2 = (LinearLayout) findViewById(R.id.llt_ans2);
		ui_lltAns2.setOnClickListener(this);
		ui_lltAns3 = (LinearLayout) findViewById(R.id.llt_ans3);
		ui_lltAns3.setOnClickListener(this);
		ui_lltAns4 = (LinearLayout) findViewById(R.id.llt_ans4);
		ui_lltAns4.setOnClickListener(this);
		ui_txvAnswer1 = (TextView) findViewById(R.id.txv_answer1);
		ui_txvAnswer1.setTypeface(typeface2);
		ui_txvAnswer1.setOnClickListener(this);
		ui_txvAnswer2 = (TextView) findViewById(R.id.txv_answer2);
		ui_txvAnswer2.setTypeface(typeface2);
		ui_txvAnswer2.setOnClickListener(this);
		ui_txvAnswer3 = (TextView) findViewById(R.id.txv_answer3);
		ui_txvAnswer3.setTypeface(typeface2);
		ui_txvAnswer3.setOnClickListener(this);
		ui_txvAnswer4 = (TextView) findViewById(R.id.txv_answer4);
		ui_txvAnswer4.setTypeface(typeface2);
		ui_txvAnswer4.setOnClickListener(this);
		ui_txvProA = (TextView) findViewById(R.id.txv_proA);
		ui_txvProA.setVisibility(View.INVISIBLE);
		ui_txvProB = (TextView) findViewById(R.id.txv_proB);
		ui_txvProB.setVisibility(View.INVISIBLE);
		ui_txvProC = (TextView) findViewById(R.id.txv_proC);
		ui_txvProC.setVisibility(View.INVISIBLE);
		ui_txvProD = (TextView) findViewById(R.id.txv_proD);
		ui_txvProD.setVisibility(View.INVISIBLE);
		ansRowList = new ArrayList<LinearLayout>();
		ansRowList.add(ui_lltAns1);
		ansRowList.add(ui_lltAns2);
		ansRowList.add(ui_lltAns3);
		ansRowList.add(ui_lltAns4);
		ansList = new ArrayList<TextView>();
		ansList.add(ui_txvAnswer1);
		ansList.add(ui_txvAnswer2);
		ansList.add(ui_txvAnswer3);
		ansList.add(ui_txvAnswer4);
		proList = new ArrayList<TextView>();
		proList.add(ui_txvProA);
		proList.add(ui_txvProB);
		proList.add(ui_txvProC);
		proList.add(ui_txvProD);
		
		ui_imvSetting = (ImageView) findViewById(R.id.imv_setting);
		ui_imvSetting.setOnClickListener(this);
		ui_imvCorrect1 = (ImageView) findViewById(R.id.imv_correct1);
		ui_imvCorrect1.setOnClickListener(this);
		ui_imvCorrect2 = (ImageView) findViewById(R.id.imv_correct2);
		ui_imvCorrect2.setOnClickListener(this);
		ui_imvCorrect3 = (ImageView) findViewById(R.id.imv_correct3);
		ui_imvCorrect3.setOnClickListener(this);
		ui_btnPola = (Button) findViewById(R.id.btn_pola);
		ui_btnPola.setOnClickListener(this);
		ui_btnZamena = (Button) findViewById(R.id.btn_zamena);
		ui_btnZamena.setOnClickListener(this);
		ui_btnPublika = (Button) findViewById(R.id.btn_publika);
		ui_btnPublika.setOnClickListener(this);
		ui_txvPolaCoin = (TextView) findViewById(R.id.txv_polaCoin); 
		ui_txvPolaCoin.setVisibility(View.VISIBLE);
		ui_txvZamenaCoin = (TextView) findViewById(R.id.txv_zamenaCoin);
		ui_txvZamenaCoin.setVisibility(View.VISIBLE);
		ui_txvPublikaCoin = (TextView) findViewById(R.id.txv_publikaCoin);
		ui_txvPublikaCoin.setVisibility(View.VISIBLE);
		// These run after every view and list is bound, since gameState draws on the indicators
		// and setQuestion fills ansList and hides slots.
		gameState(); 
		setQuestion();

		// Ticks once a second for Commons._millisUntilFinished; onTick shows the remaining whole
		// seconds, e.g. 7400 ms left shows 7.
		_countDownTimer = new CountDownTimer(Commons._millisUntilFinished, 1000) {			 
		     public void onTick(long millisUntilFinished) {
		    	 Commons._timeCount += 1;
		    	 
		    	 ui_txvTimer.setText("" + millisUntilFinished / 1000);
		     }
		 
		     public void onFinish() {		    	 
		    	 // Timing out runs the same grading and dialog path as a tap, with an empty answer
		    	 // text.
		    	 isCorrect("");		     
		     }
		  }.start();	
		  
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imv_setting:
			gotoSetting();
			break;
		case R.id.txv_answer1:
			// Cancelling first keeps onFinish from grading the same question again after the tap.
			_countDownTimer.cancel();			
			String answer1 = ui_txvAnswer1.getText().toString();				
			isCorrect(answer1);	
			break;
		case R.id.txv_answer2:
			_countDownTimer.cancel();				
			String answer2 = ui_txvAnswer2.getText().toString();				
			isCorrect(answer2);	
			break;
		case R.id.txv_answer3:
			_countDownTimer.cancel();					
			String answer3 = ui_txvAnswer3.getText().toString();				
			isCorrect(answer3);	
			break;
		case R.id.txv_answer4:
			_countDownTimer.cancel();			
			String answer4 = ui_txvAnswer4.getText().toString();				
			isCorrect(answer4);	
			break;
		case R.id.btn_pola:
			// The check reads the coin count shown in the header, not the stored value; below 100
			// the lifeline is refused with a toast and nothing is charged.
			if(Integer.parseInt(ui_txvHeaderCoin.getText().toString()) < 100){
				showToast(getString(R.string.not_enough));
				return;
			}
			
			// Takes 100 from the stored coins; the clamp keeps them from going below zero.
			Commons._headerCoin = Preference.getInstance().getValue(this, "header_coin", 0) - 100;
			if(Commons._headerCoin < 0){
				Commons._headerCoin = 0;
			}
			Preference.getInstance().put(this, "header_coin", Commons._headerCoin);
			ui_txvHeaderCoin.setText(String.valueOf(Preference.getInstance().getValue(this, "header_coin", 0)));
			fifty_fifty();
			break;
		case R.id.btn_zamena:
			if(Integer.parseInt(ui_txvHeaderCoin.getText().toString()) < 100){
				showToast(getString(R.string.not_enough));
				return;
			}

			// Takes 100 from the stored coins, then relaunches via reset() to get a different
			// question.
			_coins = Preference.getInstance().getValue(this, "header_coin", 0) - 100;
			if(_coins < 0){
				_coins = 0;
			}
			Commons._zamenaCoins = false;
			Preference.getInstance().put(this, "header_coin", _coins);
			ui_txvHeaderCoin.setText(String.valueOf(Preference.getInstance().getValue(this, "header_coin", 0)));
			Commons._hint++;
			// The relaunched activity goes through onCreate again, so it draws a new random
			// question and restarts the timer and time count.
			reset();
			break;
		case R.id.btn_publika:
			System.out.println("*************** btn_publika ******************");
			if(Integer.parseInt(ui_txvHeaderCoin.getText().toString()) < 100){
				showToast(getString(R.string.not_enough));
				return;
			}
			
			Commons._headerCoin = Preference.getInstance().getValue(this, "header_coin", 0) - 100;
			if(Commons._headerCoin < 0){
				Commons._headerCoin = 0;
			}
		
			Preference.getInstance().put(this, "header_coin", Commons._headerCoin);
			ui_txvHeaderCoin.setText(String.valueOf(Preference.getInstance().getValue(this, "header_coin", 0)));
			audience();
			break;
		default:
			break;
		}
				
	}
	
	public void gotoSetting(){
		Intent intent = new Intent(this, SettingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	
	/**
	 * Builds and shows the result dialog after every graded answer; this method supplies only what
	 * the next and earn-coins buttons do.
	 */
	public void answerDialog() {

		final View.OnClickListener nextListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {		
				
				// After a third miss the counter is cleared so the next game starts with no marks,
				// the leaderboard replaces this activity and the interstitial is shown if it has
				// loaded; before that, reset moves on to another question.
				if (Commons._timeCount >= 9) {

					if (Commons._incorrectCount >= 3) {
						Commons._incorrectCount = 0;
						gotoLeaderBoard();
						 if (_interstitialAd.isLoaded()) {
		    					_interstitialAd.show();
		    			 }
					}else{
						reset();
					}

				}else{
				  if (Commons._incorrectCount >= 3) {
						Commons._incorrectCount = 0;
						gotoLeaderBoard();
						 if (_interstitialAd.isLoaded()) {
		    					_interstitialAd.show();
		    			 }
						
					}else{
						reset();
					}
				}
			}
		};
		
		final View.OnClickListener earnCoinsListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				gotoEarnCoins();
				
			}
		};
		
		_answerDialog = new AnswerDialog(_context, nextListener, earnCoinsListener);
		_answerDialog.show();

	 }	
	
	/**
	 * Grades by exact text match with the question's correct answer, then shows the answer dialog
	 * whether the answer was right, wrong or timed out.
	 */
	public void isCorrect(String answer){
		// Seconds spent on this question are added to the stored running total before grading.
		int time = Preference.getInstance().getValue(this, "timeCount", 0);
		time += Commons._timeCount;
		Preference.getInstance().put(this, "timeCount", time);
		
		if(answer.equals(currentQuestion.getCorrect())){
			Commons._answer = true;
			// On a correct answer the shown coin count is written back to storage; processCorrect
			// then adds the reward on top of it.
			Commons._headerCoin = Integer.parseInt(ui_txvHeaderCoin.getText().toString());
			ui_txvHeaderCoin.setText(String.valueOf(Commons._headerCoin));
			
			Preference.getInstance().put(this, "header_coin", Commons._headerCoin);
			
			if(!TwilightQuizApplication.getInstance().isMute){
				TwilightQuizApplication.getInstance().correctMp.start();
				TwilightQuizApplication.getInstance().correctMp.setVolume(1, 1);
			}
		}else{
			Commons._answer = false;
			if(!TwilightQuizApplication.getInstance().isMute){
				TwilightQuizApplication.getInstance().wrongMp.start();
				TwilightQuizApplication.getInstance().wrongMp.setVolume(1, 1);
			}
		}
		
		if(Commons._answer){
			processCorrect();
		}else{
			// The miss count survives relaunches in Commons; the first, second and third miss each
			// mark their own indicator, and a higher count changes none here.
			Commons._incorrectCount++;
			 switch(Commons._incorrectCount){
				 case 1:
					 ui_imvCorrect1.setBackground(getResources().getDrawable(R.drawable.incorrect1));	
					 break;
				 case 2:
					 ui_imvCorrect2.setBackground(getResources().getDrawable(R.drawable.incorrect2));	
					 break;
				 case 3:
				     ui_imvCorrect3.setBackground(getResources().getDrawable(R.drawable.incorrect3));	
					 break;
				 default:
					 break;
			 }			
		}
		answerDialog();

		
	}
	
	/**
	 * Redraws all three indicators from Commons._incorrectCount when a new instance starts: a
	 * count of 2 shows two miss marks and the third as correct, while 0 or any value above 3 shows
	 * all three as correct.
	 */
	public void gameState() {	 

		switch (Commons._incorrectCount) {
		case 1:
			ui_imvCorrect1.setBackground(getResources().getDrawable(
					R.drawable.incorrect1));
			break;
		case 2:
			ui_imvCorrect1.setBackground(getResources().getDrawable(
					R.drawable.incorrect1));
			ui_imvCorrect2.setBackground((getResources()
					.getDrawable(R.drawable.incorrect2)));
			break;
		case 3:
			ui_imvCorrect1.setBackground(getResources().getDrawable(
					R.drawable.incorrect1));
			ui_imvCorrect2.setBackground(getResources().getDrawable(
					R.drawable.incorrect2));
			ui_imvCorrect3.setBackground(getResources().getDrawable(
					R.drawable.incorrect3));
			break;
		default:
			ui_imvCorrect1.setBackground(getResources().getDrawable(
					R.drawable.correct1));
			ui_imvCorrect2.setBackground(getResources().getDrawable(
					R.drawable.correct2));
			ui_imvCorrect3.setBackground(getResources().getDrawable(
					R.drawable.correct3));
			break;
		}

	}
	
	/**
	 * finish removes this activity so back does not return to the ended game.
	 */
	public void gotoLeaderBoard(){
		
		Intent intent = new Intent(this, LeaderBoardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	
	public void gotoEarnCoins(){
		Intent intent = new Intent(this, LeaderBoardActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/**
	 * Starts GameActivity with CLEAR_TOP and no transition animation, so the next question appears
	 * in place through a fresh onCreate.
	 */
	public void reset(){
		ui_txvZamenaCoin.setVisibility(View.VISIBLE);
		 Intent intent = new Intent(this, GameActivity.class);
	     intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	     startActivity(intent);
	     overridePendingTransition(0, 0);

	}
	
	/**
	 * Returns a value from b to b + a - 1 and also stores it in _result; a must be positive, and
	 * _random exists only once setQuestion has run. Example: getRandom(4, 0) gives 0, 1, 2 or 3.
	 */
	public int getRandom(int a, int b){
		_result = _random.nextInt(a) + b ;
		 
		return _result;
	}
	
    /**
     * Parses the raw questions XML with a SAX reader whose handler collects QuestionModel objects;
     * on any exception the trace is printed and allQuestions keeps its previous value, null for a
     * new instance.
     */
    public void loadQuestion(){
        // load the question list from the raw resource
        try {
              
            /** Handling XML */
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser sp = spf.newSAXParser();
            XMLReader xr = sp.getXMLReader();
              
            /** Handler that collects the questions */   
            QuestionsParser questionsParser = new QuestionsParser();
           
            xr.setContentHandler(questionsParser);
              
            InputStream is = getResources().openRawResource(R.raw.questions);
            InputSource inputSource = new InputSource(is);            
            xr.parse(inputSource);
            is.close();
           
              
            allQuestions = questionsParser.getQuestions();
              
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Picks one question uniformly at random, puts the correct answer in a random slot and fills
     * the other slots with wrong answers.
     */
    public void setQuestion(){
    	// Clears the 50/50 flag so audience treats the new question as having all its answers
    	// shown.
    	setFiftyCurrent(false);
        _random = new Random();
        _result = getRandom(allQuestions.size(), 0);
        currentQuestion = allQuestions.get(_result);

		// A question with an image source uses the drawable of that name as the question
		// background instead of setting text.
		if(currentQuestion.getSrc().equals("")){
			ui_txvQuestion.setText(currentQuestion.getText());
		}else{
			int img = getResources().getIdentifier(currentQuestion.getSrc(),"drawable", _context.getPackageName());
			ui_txvQuestion.setBackgroundResource(img);
		}

		// With only two wrong answers the correct one goes into slots 0 to 2 and the fourth slot
		// leaves the layout; otherwise it can go into any of the four.
		if(currentQuestion.getWrong().size() == 2){
			_correct = getRandom((ansList.size()-1), 0);
			ansList.get(3).setVisibility(View.GONE);
		}else{
			_correct = getRandom((ansList.size()), 0);
		}

		ansList.get(_correct).setText(currentQuestion.getCorrect());
		Log.d("CORRECT", "---------------------->"+_correct);
		
		ArrayList<String> array = currentQuestion.getWrong();
		int size = array.size();
		
		// One iterator is shared across passes, so it walks the slots in order skipping the
		// correct one and each wrong answer lands in the next free slot; e.g. with _correct 1 and
		// three wrong answers, slots 0, 2 and 3 are filled in that order.
		Iterator<TextView> iterator = ansList.iterator();
		
		// fill the other answer slots with the wrong answers in random order
		for(; size > 0; size--) {
			
			TextView tempAns = null;
			
			while(iterator.hasNext()){
				
				tempAns = iterator.next();
				
				if(ansList.get(_correct) != tempAns){
					break;
				}	
			}
			
			if(tempAns == null){
				return;
			}
			// remove takes the picked answer out so it cannot be placed twice, and size shrinks
			// with the list, keeping the index in range.
			tempAns.setText(array.remove(getRandom(size, 0)));
		}


		    
    }
    
	/**
	 * Commons running coin and score totals grow by 20 and 100, and the whole running totals, not
	 * just this step, are added to the stored coins, header_coin and score; if Commons._coins was
	 * 20, it becomes 40 and 40 is added to each coin value.
	 */
	public void processCorrect(){
		Commons._correctCount++;
		Commons._coins = Commons._coins + 20;
		Commons._score = Commons._score + 100;
 		int temp = Preference.getInstance().getValue(this, "coins", 0);
 		temp = temp + Commons._coins;
		Preference.getInstance().put(this, "coins", temp);
		
		temp = Preference.getInstance().getValue(this, "header_coin", 0);
 		temp = temp + Commons._coins;
		Preference.getInstance().put(this, "header_coin", temp);
 		
		temp = Preference.getInstance().getValue(this, "score", 0);
 		temp = temp + Commons._score;
		Preference.getInstance().put(this, "score", temp);
 		
	}
    
    /**
     * Hides two different wrong slots chosen at random; the loops redraw until the first differs
     * from _correct and the second differs from both.
     */
    public void fifty_fifty(){
    	Commons._polaCoins = false;
    	setFiftyCurrent(true);
    	Commons._hint++;
		ui_txvPolaCoin.setVisibility(View.VISIBLE);
		int temp = getRandom(4, 0);
		while(temp == _correct)
			temp = getRandom(4, 0);
		_removed1 = temp;
		// temp still equals _removed1 on entry, so this loop always draws at least once.
		while(temp == _correct || temp == _removed1)
			temp = getRandom(4, 0);
		_removed2 = temp;

		ansRowList.get(_removed1).setVisibility(View.INVISIBLE);
		ansRowList.get(_removed2).setVisibility(View.INVISIBLE);
			
    }
    
    public void audience(){
    	Commons._hint++;
    	Commons._publikaCoins = false;
    	ui_txvPublikaCoin.setVisibility(View.VISIBLE);
	    // The correct answer's share falls as level rises: level 0 gives 85 to 100 percent, level
	    // 1 gives 70 to 90, level 2 gives 55 to 80.
	    int level = currentQuestion.getLevel();
	    // make percentage value dynamically by difficulty
	    int firstMin = 85 - (level * 15);
	    int a, b;
	    int res = getRandom(100 - (level * 10) - firstMin + 1 , 0) + firstMin;
	    proList.get(_correct).setText(Integer.toString(res) + "%");
	    ui_txvProA.setVisibility(View.VISIBLE);
	    ui_txvProB.setVisibility(View.VISIBLE);
	    ui_txvProC.setVisibility(View.VISIBLE);

	    if(currentQuestion.getWrong().size() == 2){
	    	ui_txvProD.setVisibility(View.GONE);
	    }	
	    
	    if(currentQuestion.getWrong().size() > 2){
	    	ui_txvProD.setVisibility(View.VISIBLE);
	    }

		if(isFiftyCurrent() == true){

			// After 50/50 only one wrong slot is still shown, so it gets the whole remainder; a
			// correct share of 70 shows 30% there.
			a = 100 - res;
			int fifi1, fifi2;
			
			for(int i = 0; i < 4; ++i){
				
				fifi1 = 0;
				fifi2 = 1;
				
				// fifi1 and fifi2 both end at 1 only for a slot that is neither correct nor
				// removed; the correct slot keeps fifi1 at 0, and removed slots are skipped by
				// continue.
				if(i != _correct){
					
					if(i == _removed1) continue;
					fifi1 = 1;
					
					if(i == _removed2) continue;
					fifi2 = 1;
				}
				
				if((fifi1 & fifi2) != 0){
					proList.get(i).setText(Integer.toString(a) + "%");
				}
			}

		}else{
			
		    ArrayList<Integer> percent = new ArrayList<Integer>();
			
		    // split the remaining percentage into one random part per wrong answer
		    a = 100 - res;
		    // Each draw takes 0 up to what is left and the last part takes the rest, so the parts
		    // always add up to 100 minus the correct share; e.g. with 30 left, draws of 12 then 5
		    // give parts 12, 5 and 13.
		    b = getRandom(a + 1, 0);
		    percent.add(b);
		    a = a - b;
		    if(currentQuestion.getWrong().size() > 2){
		    	b = getRandom(a + 1, 0);
		    	percent.add(b);
		    	a = a - b;
		    }
		    percent.add(a);

			// The parts go to the shown non-correct labels in random order.
			for(TextView a1 : proList ){
				// Only visible non-correct labels get a part; with two wrong answers the fourth
				// label is gone, matching the two parts in the list.
				if(a1 != proList.get(_correct) && a1.getVisibility() == View.VISIBLE){
					b = percent.size();
					
					a = getRandom(b, 0);
					a1.setText(Integer.toString(percent.remove(a)) + "%");
				}
			}
		}
	}

	public boolean isFiftyCurrent() {
		return fiftyCurrent;
	}

	public void setFiftyCurrent(boolean fiftyCurrent) {
		this.fiftyCurrent = fiftyCurrent;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Dismissing on stop keeps the dialog window from outliving the activity. onRestart shows it
		// again, so an answered question cannot be answered a second time.
		if(_answerDialog != null){
			_answerDialog.dismiss();
		}
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Shows again the dialog dismissed in onStop, so a returning user is back at the result
		// screen.
		if(_answerDialog != null){
			_answerDialog.show();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the timer keeps onFinish from grading in a destroyed activity.
		_countDownTimer.cancel();
		if (_answerDialog != null) {
			_answerDialog.dismiss();
		}
	}
	
}
