<?xml version="1.0" encoding="UTF-8"?>
<tileset name="tiles" tilewidth="35" tileheight="35">
 <image source="tiles.png" width="245" height="35"/>
 <tile id="0"><properties><property name="tile" value="1"/></properties></tile>
 <tile id="1"><properties><property name="item" value="40"/></properties></tile>
 <tile id="2"><properties><property name="item" value="60"/></properties></tile>
 <tile id="3"><properties><property name="item" value="70"/></properties></tile>
 <tile id="4"><properties><property name="item" value="999"/></properties></tile>
 <tile id="5"><properties><property name="jelly" value="1"/></properties></tile>
 <tile id="6"><properties><property name="jelly" value="2"/></properties></tile>
</tileset>
