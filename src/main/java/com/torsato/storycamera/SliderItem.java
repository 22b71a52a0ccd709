package com.torsato.storycamera;

import javax.microedition.lcdui.Image;

/**
 * One slider icon with its position and id; mYCordi is static, so all items share one y
 * coordinate.
 */
public class SliderItem {
	private Image miconImage;
	private int mXCordi;
	/**
	 * Static field: setting y on any item changes it for every SliderItem.
	 */
	static int mYCordi;
	private int mItemId;
	
	public SliderItem(Image aImage,int aItemId){
		this.miconImage=aImage;
		this.mItemId=aItemId;
	}
	
	/*
	 * Set the icon image
	 */
	public void setImage(Image aIconImage){
		this.miconImage=aIconImage;
	}
	
	/*
	 * Gets the icon image
	 */
	public Image getImage(){
		return miconImage;
	}
	
	/*
	 * Sets the X co-ordinate of the item
	 */
	public void setXCordinate(int aXCordi){
		this.mXCordi=aXCordi;
	}
	
	/*
	 * Gets the X co-ordinate of the item
	 */
	public int getXCordinate(){
		return mXCordi;
	}
	
	/*
	 * Sets the Y co-ordinate of the item
	 */
	public void setYCordinate(int aYCordi){
		this.mYCordi=aYCordi;
	}
	
	/*
	 * Gets the Y co-ordinate of the item
	 */
	public int getYCordinate(){
		return mYCordi;
	}
	
	/*
	 * Gets the item id
	 */
	public int getItemID(){
		return mItemId;
	}
	
	/*
	 * Gets the height of the image
	 */
	public int getHeight(){
		return miconImage.getHeight();
	}
	
	/*
	 * Gets the width of the image
	 */
	public int getWidth(){
		return miconImage.getWidth();
	}
}
