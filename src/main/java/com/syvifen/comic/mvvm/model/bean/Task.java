package com.syvifen.comic.mvvm.model.bean;

// The user's task list; the reader reads none of its fields.
public class Task {
}
