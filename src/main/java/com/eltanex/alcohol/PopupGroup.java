/*
 * Keeps an ordered list of question popups and the index of the one on screen, with -1 meaning
 * none. back and next dismiss the current popup, which stores its answer, and then open its
 * neighbour with that neighbour's page number.
 */
package com.eltanex.alcohol;

import android.app.Activity;

import java.util.ArrayList;

public class PopupGroup {
	
	private String name;
	private int groupTitleID;
	private Alcohol alcoholapp;
	private Activity PDTAct;
	private int currentindex;
	
	
	public PopupGroup(String name,int grouptitleid,Alcohol app, Activity PDTAct){
		
		this.alcoholapp = app;
		this.name = name;
		this.PDTAct = PDTAct;
		
		groupTitleID = grouptitleid;
		
		currentindex = -1;
	}
	
	
	public int getCurrentIndex(){
		return currentindex;
	}
	
	public void setCurrentIndex(int index){
		currentindex = index;
	}
	
	private ArrayList<PDTPopup> popups = new ArrayList<PDTPopup>();
	
	
	public int getTitleID(){
		return groupTitleID;
	}
	
	public String getName(){
		return name;
	}
	
	public Activity getAct(){
		return PDTAct;
	}
	
	public Alcohol getApp(){
		
		return alcoholapp;
	}

	
	public void add(PDTPopup p){
		popups.add(p);
	}
	
	public int getTotalQuestionNumber(){
		return popups.size();
	}
	
	
	/**
	 * Marks this group as not default in the app and swaps its button to the image named after the
	 * group plus _orange.
	 */
	public void changeImageState(){
		alcoholapp.setNotDefault(name);
		((AlcoholActivity)PDTAct).setImageButton(name,name+"_orange",false);		
	}
	
	public void close(int index){
		if(index != -1){
			PDTPopup popup = popups.get(index);
			popup.dismissPopupWindow();
		}
		
	}
	

	
	public void open(int index){
		
		setCurrentIndex(index);
		PDTPopup popup = popups.get(index);
		popup.setQuestionIndex(index);
		
		popup.showPopupWindow();
	}
	
	/**
	 * Does nothing on the first popup, just as next does nothing on the last.
	 */
	public void back(){

		if(currentindex -1 >=0){

			int backindex = currentindex-1;
			close(currentindex);
			open(backindex);
		}
	}
	
	public void next(){
		
		if(currentindex+1<popups.size()){

			int nextindex = currentindex+1;
			close(currentindex);
			open(nextindex);
		}
		
	}
	
	/**
	 * Each popup restores its answer from the stored score, and the current index becomes 0 rather
	 * than -1.
	 */
	public void reset(){
		for(PDTPopup popup : popups){
			popup.reset();
		}
		setCurrentIndex(0);
	}
	

	
	
}
