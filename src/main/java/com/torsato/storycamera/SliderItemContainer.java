package com.torsato.storycamera;

import com.torsato.general.GeneralFunction;
import com.torsato.general.GeneralInfo;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Horizontal icon strip that scrolls on drag or key focus and reports the chosen item id via mID.
 */
public class SliderItemContainer {

	Vector mSliderVector = new Vector();
	
	Vector mVector[][] = new Vector[2][2];
	SliderItem mSliderItem;
	IsliderCallback mSIsliderCallback;
	private int mXCordi;
	private int mYCordi;
	private int mTotalItem;
	private int mLastElementXCordinate; //this stores the value of last element x cordinate used to compare the value when slide from right to left

	private int pointerPressxValue ;
	private final int SLIDER_SPEED=5;
	static final int SLIDER_MIN_ITEM=6;
	private final int mImageMargin=5; //it stores the value of the gap between the images
	private boolean mcheckpointerdragged=true;
	private boolean checkSliderFocus;
	private int mSTART_CORDINATE=5;
	private int mEND_CORDINATE;
	public static int mCurrentIconSelected;  // it stores the current Icon which selected
	static int mID;
	int SliderIconId;
	static boolean pointerReleased;
	
	public SliderItemContainer(int aXCordi,int aYCordi,IsliderCallback aSIsliderCallback) {
		this.mXCordi=aXCordi;
		this.mYCordi=aYCordi;
		this.mSIsliderCallback=aSIsliderCallback;
	}

	
	/*
	 * adds new slider item before calling this function make sure that the object is not null
	 */
	public void addElement(SliderItem aSliderItem){
		this.mSliderVector.addElement(aSliderItem);
		// Places item n at mXCordi + n * (width + 5), using this item's width for every earlier
		// slot.
		aSliderItem.setXCordinate(mXCordi+((aSliderItem.getImage().getWidth())*mTotalItem)+mImageMargin*mTotalItem);
		aSliderItem.setYCordinate(mYCordi);
		this.mTotalItem++;
	}
	
	/*
	 * Removes all elements present in the Vector
	 */
	public void removeAllElement(){
		this.mSliderVector.removeAllElements();
		mTotalItem=0;
	}
	
	/*
	 * Paints the item on the screen
	 */
	public void paint(Graphics aGraphics){
		for(int i=0;i <mSliderVector.size();i++)
		{
			SliderItem mSliderItem=(SliderItem)mSliderVector.elementAt(i);
			aGraphics.drawImage(mSliderItem.getImage(), mSliderItem.getXCordinate(),mSliderItem.getYCordinate() , 0);
			// While a press is held, a highlight image is drawn over the pressed item;
			// SliderIconId is used as a vector index, so item ids must match their positions.
			if(checkSliderFocus)
			{
				mSliderItem=(SliderItem)mSliderVector.elementAt(SliderIconId);
				aGraphics.drawImage(GeneralFunction.createImage("default_image.png"), mSliderItem.getXCordinate(),mSliderItem.getYCordinate() , 0);
			}
		}
		if(!TwistCanvas.hasPointerEvents)
		{
			if(TwistCanvas.mCurrentAreaSelected==2)
			{
				System.out.println("paint slider item "+mCurrentIconSelected);
				// Key navigation relies on mCurrentIconSelected staying within the vector, which
				// keyPressed clamps; an empty slider would throw here.
				SliderItem mSliderItem=(SliderItem)mSliderVector.elementAt(mCurrentIconSelected);
				System.out.println("fdndfndm");
				pointerPressxValue=mSliderItem.getXCordinate();
				// Re-aligns the strip each repaint so the key-focused icon stays visible.
				setXCordinateForFocus(pointerPressxValue);		
				aGraphics.drawRect(mSliderItem.getXCordinate(), mSliderItem.getYCordinate(),mSliderItem.getWidth(), mSliderItem.getHeight());
			}
		}
		
	}
	 
	public void setreturnImageID(int aID) {
		this.mID = aID;
	}
	
	
	public static int getreturnImageID() {
		return mID;
	}
	
	
	
	
	/**
	 * Only strips with more than five items shift, one whole icon width plus margin per call.
	 */
	private void setXCordinateForFocus(int aXFocusVal){
		for(int i=0;i<mSliderVector.size() && mSliderVector.size() >5 ;i++)
	{
	 SliderItem temp = (SliderItem)mSliderVector.elementAt(i);
	 SliderItem temp1 = (SliderItem)mSliderVector.elementAt(mSliderVector.size()-1); //get the latest element
	 mLastElementXCordinate = temp1.getXCordinate(); //this stores the value of the last element x cordinate
	 int lastx=GeneralInfo.SCREEN_WIDTH-(temp.getImage().getWidth()+mImageMargin);
	 
	 if(aXFocusVal>lastx +mImageMargin){
	 temp.setXCordinate(temp.getXCordinate()-(temp.getWidth()+mImageMargin));	 
	 }
	 
	  if(aXFocusVal<lastx && temp1.getXCordinate()<((mSliderVector.size()*temp.getImage().getWidth())+(2*mImageMargin))){
		 temp.setXCordinate(temp.getXCordinate()+(temp.getWidth()+mImageMargin));
	 }
	}

	}
	
	/**
	 * Drag scrolling moves every item SLIDER_SPEED pixels per event, left only while the last item
	 * is past the right edge.
	 */
	private void setXCordinate(int mXDraggedVal) {
		for (int i = 0; i < mSliderVector.size(); i++) {
			SliderItem temp = (SliderItem) mSliderVector.elementAt(i);
			SliderItem temp2 = (SliderItem) mSliderVector
					.elementAt(mSliderVector.size() - 1);// get the latest
															// element
			mLastElementXCordinate = temp2.getXCordinate(); // this stores the
															// value of the
															// last element x
															// cordinate
			int lastx =GeneralInfo.SCREEN_WIDTH - (temp.getImage().getWidth() + mImageMargin);

			if (pointerPressxValue > mXDraggedVal && mLastElementXCordinate > lastx) {
					temp.setXCordinate(temp.getXCordinate() - SLIDER_SPEED);
			}

			if (pointerPressxValue < mXDraggedVal && temp2.getXCordinate() < ((mSliderVector.size() * temp.getImage().getWidth()) + (2 * mImageMargin))) {
				temp.setXCordinate(temp.getXCordinate() + SLIDER_SPEED);
			}
		}

	}
	

	/**
	 * check if the pointer is on which icon if on Icon then the value of cordinate used top compare the release coordinate
	 */
	public void pointerPressed(int aX,int aY){
		pointerPressxValue = aX;
		for(int i=0;i <mSliderVector.size();i++) {
			SliderItem temp = (SliderItem)mSliderVector.elementAt(i);
			// The hit area includes the margin after each icon, so the gap counts as part of the
			// preceding item.
			if( (aX>temp.getXCordinate() && aX <(temp.getXCordinate()+temp.getImage().getWidth()+mImageMargin)) && (aY> temp.getYCordinate() && aY<(temp.getYCordinate() +temp.getImage().getHeight()))){
				mcheckpointerdragged=false;
				checkSliderFocus=true;
				SliderIconId=temp.getItemID();
				break;
			}
			
		}
	}
	
	
	/**
	 * Selects the item under the released pointer if the pointer was not dragged since it was pressed
	 */
	public void pointerReleased(int aX,int aY){
		checkSliderFocus=false;
		for(int i=0;i <mSliderVector.size();i++) {
			SliderItem temp = (SliderItem)mSliderVector.elementAt(i);
			if( (aX>temp.getXCordinate() && aX <(temp.getXCordinate()+temp.getImage().getWidth()+mImageMargin)) && (aY> temp.getYCordinate() && aY<(temp.getYCordinate() +temp.getImage().getHeight()))){
				if(!mcheckpointerdragged)
				{
					setreturnImageID(temp.getItemID());
					mcheckpointerdragged=true;
					pointerReleased = true;
				}
				
				break;
			}
			else{
				// pointerReleased is false when the release is not over the first item, stays as
				// set when it hits a later one.
				pointerReleased = false;
			}
		}
	}

	/*
	 * Supports for the key events
	 */
	public void keyPressed(int keyCode){
		if(keyCode == GeneralInfo.KEY_LEFT){
		mCurrentIconSelected--;
		if(mCurrentIconSelected<0){
			mCurrentIconSelected = 0;
		}
		}
		if(keyCode == GeneralInfo.KEY_RIGHT){
			mCurrentIconSelected++;
			if(mCurrentIconSelected>=mSliderVector.size()){
				mCurrentIconSelected = mSliderVector.size()-1;
			}
		}
		// Select takes the focused icon by its index, not by its item id.
		if(keyCode == GeneralInfo.KEY_SELECT)
		{
			pointerReleased=true;
			setreturnImageID(mCurrentIconSelected);
		}
		if(keyCode == GeneralInfo.KEY_UP){
			TwistCanvas.mCurrentAreaSelected++;
		}
		if(keyCode == GeneralInfo.KEY_DOWN){
			TwistCanvas.mCurrentAreaSelected--;
		}
 }
	
	/*
	 * Calls on the pointer dragged coordinate
	 */
	public void pointerDragged(int aX,int aY){
		for(int i=0;i <mSliderVector.size();i++) {
			SliderItem temp = (SliderItem)mSliderVector.elementAt(i);
		if( (aX>temp.getXCordinate() && aX <(temp.getXCordinate()+temp.getImage().getWidth()+mImageMargin)) && (aY> mYCordi && aY<(mYCordi +temp.getImage().getHeight()))){
			setXCordinate(aX);
			mcheckpointerdragged=true;
			// Repaints only the slider band across the full screen width.
			mSIsliderCallback.callRepaint(0, mYCordi, GeneralInfo.SCREEN_WIDTH, mYCordi+temp.getImage().getHeight());
			break;
		}
		}
	}

	/*
	 * callback interface
	 */
	interface IsliderCallback{
		void callRepaint(int aX,int aY,int aWidth,int aheight);
	}
}
