#!/bin/sh -e
# Builds the app and starts MainActivity under Robolectric in its test.
npm ci
mkdir -p build
L=build/lib C=node_modules/@capacitor/android/capacitor/src/main
printf '<ivy-module version="2.0"><info organisation="a" module="b"/><dependencies>%s</dependencies></ivy-module>' "$(printf '<dependency org="%s" name="%s" rev="%s"/>' \
  androidx.appcompat appcompat 1.6.1 androidx.coordinatorlayout coordinatorlayout 1.2.0 androidx.webkit webkit 1.12.1 \
  org.apache.cordova framework 10.1.1 org.robolectric android-all 14-robolectric-10818077 \
  org.robolectric robolectric 4.18.1 junit junit 4.13.2)" >build/ivy.xml
java -jar /usr/share/java/ivy.jar -ivy build/ivy.xml -types jar bundle aar -retrieve "$L/[artifact]-[revision].[ext]"
for n in $L/*.aar; do
  n=${n%.aar}; unzip -qo $n.aar -d $n; mv $n/classes.jar $n.jar
  P=$P:$(grep -oP 'package="\K[^"]*' $n/AndroidManifest.xml)
done
for d in $L/*/res $C/res src/main/res; do
  i=$((i+1)); aapt2 compile --dir $d -o build/$i.zip; R="$R -R build/$i.zip"
done
aapt2 link -o build/app.apk -I $L/android-all-*.jar --manifest src/main/AndroidManifest.xml $R --auto-add-overlay \
  -A src/main/assets -A $C/assets --java build/gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -d build/classes -cp "$L/*" $(find src $C/java build/gen -name '*.java')
java -cp "build/classes:src/test/resources:$L/*" org.junit.runner.JUnitCore com.cydator.catsupermarketbakery.MainActivityTest
